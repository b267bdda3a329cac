/*
 * Lazily created, process-wide singleton: init stores an application context and the remote
 * config, and setNeedsRefresh records whether the settings must be read again.
 */
package com.solmetor.cleaner;

import android.content.Context;

/**
 * Holds the settings the app started with, and whether they must be read again because the
 * remote config was not ready yet.
 */
public class AppStatusManager {

    private static AppStatusManager instance;

    private Context context;
    private RemoteConfig remoteConfig;
    private boolean needsRefresh;

    /**
     * Synchronized so two threads asking at once cannot each create an instance.
     */
    public static synchronized AppStatusManager getInstance() {
        if (instance == null) {
            instance = new AppStatusManager();
        }
        return instance;
    }

    public void init(Context context, RemoteConfig remoteConfig) {
        // The application context is kept, so this static singleton never holds an Activity alive.
        this.context = context.getApplicationContext();
        this.remoteConfig = remoteConfig;
    }

    public void setNeedsRefresh(boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }
}
