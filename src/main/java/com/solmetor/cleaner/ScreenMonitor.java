/*
 * Lazily created singleton whose flag the screen broadcasts set. onScreenOn also opens a screen
 * chosen from the battery's charging state and the user's preference.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.content.Intent;

/**
 * Tracks whether the screen is on, from the screen on/off broadcasts, and opens the app's popups
 * when it turns on: the charging screen while charging with the charging alert on, the auto-clean
 * popup while not charging.
 */
public class ScreenMonitor {

    private static ScreenMonitor instance;
    /**
     * volatile, so a write is seen at once on any thread. It starts true, so the screen counts as
     * on until the first screen-off.
     */
    private volatile boolean screenOn = true;

    public static synchronized ScreenMonitor getInstance() {
        if (instance == null) {
            instance = new ScreenMonitor();
        }
        return instance;
    }

    public void onScreenOn() {
        screenOn = true;
        CLApplication app = CLApplication.getInstance();
        if (BatteryModel.getInstance().isCharging()) {
            if (app.getPreferences().isChargingAlertEnabled()) {
                start(app, SmChargingActivity.class);
            }
        } else {
            start(app, AutoCleanActivity.class);
        }
    }

    private static void start(Context context, Class<?> screen) {
        Intent intent = new Intent(context, screen);
        // The application context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void onScreenOff() {
        screenOn = false;
    }

    public boolean isScreenOn() {
        return screenOn;
    }
}
