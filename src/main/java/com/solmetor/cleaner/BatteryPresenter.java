package com.solmetor.cleaner;

import android.app.Activity;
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
public class BatteryPresenter extends ProcessListPresenter<JunkListListener> {

    public BatteryPresenter(LifecycleSource<LifecycleEvent> lifecycle) {
        super(lifecycle);
    }

    @Override
    public void initialize() {
        super.initialize();
        view.scanBattery(readBatteryLevel());
    }

    @Override
    protected Activity getActivity() {
        return view.getActivity();
    }

    @Override
    protected void showProcesses(List<ProcessInfo> list) {
        view.showJunkList(list);
    }

    @Override
    protected void showApps(ArrayList<AppInfo> list) {
        view.showAppList(list);
    }

    @Override
    protected void showState(OptimizeState state) {
        view.updateOptimizeButton(state);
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
}
