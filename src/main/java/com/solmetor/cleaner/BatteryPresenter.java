/*
 * ProcessListPresenter does the loading and selection; this subclass passes its results to the
 * BatteryView methods, and starts the battery scan when initialized.
 */
package com.solmetor.cleaner;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Battery saver screen: hands the battery level to the view's scan, then lists the running
 * processes or the user's apps, read off the main thread. Selection changes from the list header
 * come back as OptimizeState.
 */
public class BatteryPresenter extends ProcessListPresenter<BatteryView> {

    public BatteryPresenter(LifecycleSource<LifecycleEvent> lifecycle) {
        super(lifecycle);
    }

    @Override
    public void initialize() {
        // The base subscriptions are set up before the scan starts.
        super.initialize();
        // The level is read once, at this moment, and is not updated afterwards.
        view.scanBattery(CLApplication.getInstance().getBatteryManager().getLevel());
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
        view.showAppList(list);
    }

    @Override
    protected void showState(OptimizeState state) {
        view.updateOptimizeButton(state);
    }
}
