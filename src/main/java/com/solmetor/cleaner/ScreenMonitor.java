package com.solmetor.cleaner;

/**
 * Tracks whether the screen is on, from the screen on/off broadcasts.
 */
public class ScreenMonitor {

    private static ScreenMonitor instance;
    private volatile boolean screenOn = true;

    public static synchronized ScreenMonitor getInstance() {
        if (instance == null) {
            instance = new ScreenMonitor();
        }
        return instance;
    }

    public void onScreenOn() {
        screenOn = true;
    }

    public void onScreenOff() {
        screenOn = false;
    }

    public boolean isScreenOn() {
        return screenOn;
    }
}
