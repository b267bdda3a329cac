/*
 * start reads the boost screen's intent. It stops each listed package's background processes on a
 * background thread. Separately, it shows either the text extra or the MB extra, which defaults to
 * 0 when absent. initialize subscribes to nothing.
 */
package com.solmetor.cleaner;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Memory booster result: stops the background processes of the packages the boost screen
 * selected ("packages") and shows the memory released, the selected processes' size in MB
 * ("selectMemorySize") or the app list's text ("selectInstallMemorySize").
 */
public class BoostResultPresenter extends FeaturePresenter<BoostResultView> {

    public BoostResultPresenter(LifecycleSource<LifecycleEvent> lifecycle) {
        super(lifecycle);
    }

    @Override
    public void initialize() {
    }

    public void start() {
        Intent intent = view.getActivity().getIntent();
        final ArrayList<String> packages = intent.getStringArrayListExtra("packages");
        if (packages != null) {
            // Looked up here on the calling thread, from the application context, and captured by
            // the job together with the package list.
            final ActivityManager am = (ActivityManager) view.getActivity()
                    .getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            // An empty list still schedules the job, which then does nothing.
            runInBackground(new Runnable() {
                @Override
                public void run() {
                    for (String packageName : packages) {
                        am.killBackgroundProcesses(packageName);
                    }
                }
            });
        }
        // Opened straight from an entry (boosted a moment ago) there is neither: nothing released.
        if (intent.hasExtra("selectInstallMemorySize")) {
            // The text extra wins when both extras are present.
            view.setReleasedText(intent.getStringExtra("selectInstallMemorySize"));
        } else {
            view.setReleasedSize(intent.getDoubleExtra("selectMemorySize", 0));
        }
    }
}
