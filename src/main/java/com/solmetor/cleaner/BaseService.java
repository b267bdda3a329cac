/*
 * A started, unbound service that does nothing itself.
 */
package com.solmetor.cleaner;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's background service. While it runs the process stays up, and with it the modules and
 * the receivers the application registered; being sticky, the system restarts it after killing it.
 */
public class BaseService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, with a null
        // intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null refuses binding; the service is only ever started.
        return null;
    }
}
