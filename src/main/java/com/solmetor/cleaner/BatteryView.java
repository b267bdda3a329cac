package com.solmetor.cleaner;

import java.util.ArrayList;
import java.util.List;

/**
 * What BatteryPresenter shows on the battery saver screen.
 */
public interface BatteryView extends ActivityProvider {

    /**
     * The battery level, 0..100.
     */
    void scanBattery(int progress);

    /**
     * The running processes, when the screen lists processes.
     */
    void showProcesses(List<ProcessInfo> processInfos);

    /**
     * The user's apps, when the screen lists apps.
     */
    void showAppList(ArrayList<AppInfo> appInfoList);

    /**
     * The list header's selection state changed.
     */
    void updateOptimizeButton(OptimizeState state);
}
