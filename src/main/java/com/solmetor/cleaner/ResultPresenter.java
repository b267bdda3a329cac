/*
 * Reads the process names the previous screen put in its intent, reduces them to distinct package
 * names, and asks the ActivityManager to stop each package's background processes through
 * runInBackground. initialize does nothing. All the work is in startLoading, which reads the
 * intent afresh on each call.
 */
package com.solmetor.cleaner;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Result screens of the CPU cooler and the battery saver: stops the background processes of the
 * packages the scan screen had selected.
 */
public class ResultPresenter extends FeaturePresenter<Object> {

    /**
     * Kept as an Activity so startLoading can read its intent; the same object also goes to the
     * super constructor.
     */
    private final Activity activity;

    public ResultPresenter(LifecycleActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void initialize() {
    }

    /**
     * The scan screen hands the selected process names on: the cooler as "selectMemorySize", the
     * battery saver (which sends its memory size under that key) as "selectedProcesses". Each
     * one's package (the name up to any ':') has its background processes stopped, off the main
     * thread. Without names (the app lists) nothing is stopped.
     */
    public void startLoading() {
        // A non-collection under the first key does not end the lookup: the second key is tried
        // before giving up.
        Serializable selected = activity.getIntent().getSerializableExtra("selectMemorySize");
        if (!(selected instanceof Collection)) {
            selected = activity.getIntent().getSerializableExtra("selectedProcesses");
        }
        if (!(selected instanceof Collection)) {
            return;
        }
        final List<String> packages = new ArrayList<>();
        // Elements become strings through String.valueOf, so "com.app:remote" and "com.app" both
        // map to "com.app", and that package is stopped once.
        for (Object name : (Collection<?>) selected) {
            String packageName = String.valueOf(name);
            int colon = packageName.indexOf(':');
            if (colon >= 0) {
                packageName = packageName.substring(0, colon);
            }
            if (!packages.contains(packageName)) {
                packages.add(packageName);
            }
        }
        final ActivityManager activityManager =
                (ActivityManager) activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        runInBackground(new Runnable() {
            @Override
            public void run() {
                for (String packageName : packages) {
                    // Each package gets its own try, so a SecurityException on one is logged and
                    // the remaining packages are still stopped.
                    try {
                        activityManager.killBackgroundProcesses(packageName);
                    } catch (SecurityException e) {
                        ErrorLogger.log(e);
                    }
                }
            }
        });
    }
}
