package com.solmetor.cleaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.ArrayList;
import java.util.List;

/**
 * CPU cooler screen: shows the battery's temperature, then lists the running processes or the
 * user's apps, read off the main thread. Selection changes from the list header come back as
 * OptimizeState.
 */
public class CoolerPresenter extends BasePresenter<CoolerView> {

    public CoolerPresenter(LifecycleSource<LifecycleEvent> lifecycle) {
        super(lifecycle);
    }

    @Override
    public void initialize() {
        subscribe(OptimizeState.class, new EventConsumer<OptimizeState>() {
            @Override
            public void accept(OptimizeState state) {
                view.updateCoolerState(state);
            }
        });
    }

    /**
     * True lists the running processes, false the user's apps; the caller's "isAppInfoList".
     */
    public boolean isAppInfoList() {
        return view.hasShortcut().getIntent().getBooleanExtra("isAppInfoList", false);
    }

    public void startScan() {
        Activity activity = view.hasShortcut();
        // The battery's sticky intent gives its temperature in tenths of a degree.
        Intent battery = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            view.showTemperature(battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0);
        }

        final boolean processes = isAppInfoList();
        final Context context = activity.getApplicationContext();
        runInBackground(new Runnable() {
            @Override
            public void run() {
                if (processes) {
                    final List<ProcessInfo> list = DeviceApps.getRunningProcesses(context);
                    postToView(new Runnable() {
                        @Override
                        public void run() {
                            view.showProcesses(list);
                        }
                    });
                } else {
                    final ArrayList<AppInfo> list = DeviceApps.getUserApps(context);
                    postToView(new Runnable() {
                        @Override
                        public void run() {
                            view.showApps(list);
                        }
                    });
                }
            }
        });
    }
}
