/*
 * The cooler screen's side of CoolerPresenter: it receives the lists, the header state and the
 * temperature, and supplies the activity used to read the battery.
 */
package com.solmetor.cleaner;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * What CoolerPresenter shows on the CPU cooler screen.
 */
public interface CoolerView {

    /**
     * The running processes, when the screen lists processes.
     */
    void showProcesses(List<ProcessInfo> data);

    /**
     * The user's apps, when the screen lists apps.
     */
    void showApps(ArrayList<AppInfo> data);

    /**
     * The list header's selection state changed.
     */
    void updateCoolerState(OptimizeState state);

    /**
     * The battery's temperature in degrees Celsius.
     */
    void showTemperature(double temperature);

    /**
     * The presenter uses this activity to read the battery intent.
     */
    Activity getActivity();
}
