package com.solmetor.cleaner;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Battery saver screen: hands the battery level to the view's scan, then lists the running
 * processes or the user's apps, read off the main thread. Selection changes from the list header
 * come back as OptimizeState.
 */
public class BatteryPresenter extends BasePresenter<JunkListListener> {

    public BatteryPresenter(LifecycleSource<LifecycleEvent> lifecycle) {
        super(lifecycle);
    }

    @Override
    public void initialize() {
        subscribe(OptimizeState.class, new EventConsumer<OptimizeState>() {
            @Override
            public void accept(OptimizeState state) {
                view.updateOptimizeButton(state);
            }
        });
        view.scanBattery(readBatteryLevel());
    }

    /**
     * The level in percent from the battery's sticky intent; 0 when there is none.
     */
    private int readBatteryLevel() {
        Intent battery = view.getActivity().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return scale > 0 ? level * 100 / scale : level;
    }

    /**
     * True lists the running processes, false the user's apps; the caller's "isAppInfoList".
     */
    public boolean isAppInfoList() {
        return view.getActivity().getIntent().getBooleanExtra("isAppInfoList", false);
    }

    public void loadAppList() {
        final boolean processes = isAppInfoList();
        final Context context = view.getActivity().getApplicationContext();
        runInBackground(new Runnable() {
            @Override
            public void run() {
                if (processes) {
                    final List<ProcessInfo> list = DeviceApps.getRunningProcesses(context);
                    postToView(new Runnable() {
                        @Override
                        public void run() {
                            view.showJunkList(list);
                        }
                    });
                } else {
                    final ArrayList<AppInfo> list = DeviceApps.getUserApps(context);
                    postToView(new Runnable() {
                        @Override
                        public void run() {
                            view.showAppList(list);
                        }
                    });
                }
            }
        });
    }
}
