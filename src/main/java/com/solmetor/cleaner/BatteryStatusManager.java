/*
 * Reads the sticky broadcast afresh on each call, so the level is current but nothing is listened
 * to between calls.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Reads the battery state from the sticky ACTION_BATTERY_CHANGED broadcast.
 */
public class BatteryStatusManager {

    private final Context context;

    public BatteryStatusManager(Context context) {
        this.context = context;
    }

    /**
     * Charge in percent (0 to 100), or 0 when no battery broadcast is known.
     */
    public int getLevel() {
        // A null receiver returns the last sticky broadcast without registering.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // A missing extra reads as -1 and a scale of 0 would divide by zero, so both give 0.
        if (level < 0 || scale <= 0) {
            return 0;
        }
        // Integer division truncates: level 2 of scale 3 gives 66, and level 45 of 100 gives 45.
        return level * 100 / scale;
    }
}
