/*
 * Lists the user's installed apps and keeps that list in step with uninstalls. initialize
 * subscribes to package events. loadApps reads and sorts the apps off the main thread, then shows
 * them through postToView. The appsShown flag is the one piece of state shared between the
 * background load and the event consumer, so removal events reach the view only after the list
 * does, in whichever order the two calls are made.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;

/**
 * App manager: reads the user's installed apps (no system apps) from the PackageManager, sorted
 * as AppInfo sorts them, and passes on the packages that UnInstallReceiver reports removed.
 */
public class AppManagerPresenter extends BasePresenter<AppManagerView> {
    /** Set once the list is shown; a removal before that has no list to change. */
    private boolean appsShown;

    public AppManagerPresenter(LifecycleSource<LifecycleEvent> lifecycle) {
        super(lifecycle);
    }

    @Override
    public void initialize() {
        // UnInstallReceiver posts each package broadcast as an AppInfo with its action.
        subscribe(AppInfo.class, new EventConsumer<AppInfo>() {
            @Override
            public void accept(AppInfo app) {
                if (appsShown && Intent.ACTION_PACKAGE_REMOVED.equals(app.getAction())) {
                    view.onPackageRemoved(app.getPackageName());
                }
            }
        });
    }

    public void loadApps() {
        // Read before going to the background, so the view is touched only on the calling thread
        // and the worker holds the application context, not the activity.
        final Context context = view.getActivity().getApplicationContext();
        runInBackground(new Runnable() {
            @Override
            public void run() {
                final ArrayList<AppInfo> apps = DeviceApps.getUserApps(context);
                // Sorted in place by AppInfo's own ordering before the list is handed over.
                Collections.sort(apps);
                postToView(new Runnable() {
                    @Override
                    public void run() {
                        // Set in the same posted step as showApps, so removals are passed on only
                        // once the view has the list.
                        appsShown = true;
                        view.showApps(apps);
                    }
                });
            }
        });
    }
}
