/*
 * Implements ProcessListPresenter's display hooks by forwarding them to CoolerView, so the process
 * and app lists and the header state reach the cooler screen. startScan shows the temperature
 * first and then calls loadAppList.
 */
package com.solmetor.cleaner;

import android.app.Activity;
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
public class CoolerPresenter extends ProcessListPresenter<CoolerView> {

    public CoolerPresenter(LifecycleSource<LifecycleEvent> lifecycle) {
        super(lifecycle);
    }

    @Override
    protected Activity getActivity() {
        return view.getActivity();
    }

    @Override
    protected void showProcesses(List<ProcessInfo> list) {
        view.showProcesses(list);
    }

    @Override
    protected void showApps(ArrayList<AppInfo> list) {
        view.showApps(list);
    }

    @Override
    protected void showState(OptimizeState state) {
        view.updateCoolerState(state);
    }

    public void startScan() {
        Activity activity = view.getActivity();
        // The battery's sticky intent gives its temperature in tenths of a degree.
        Intent battery = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            // Example: 312 becomes 31.2, and a missing extra shows 0.0.
            view.showTemperature(battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0);
        }
        loadAppList();
    }
}
