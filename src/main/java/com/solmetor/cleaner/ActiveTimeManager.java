/*
 * Stores the last time the app reported itself active, as wall-clock milliseconds in Prefs,
 * through one lazily created shared instance.
 */
package com.solmetor.cleaner;

/**
 * Remembers when the app last reported itself active.
 */
public class ActiveTimeManager {

    private static final String KEY_LAST_ACTIVE = "last_active_time";
    private static ActiveTimeManager instance;

    /**
     * Synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized ActiveTimeManager getInstance() {
        if (instance == null) {
            instance = new ActiveTimeManager();
        }
        return instance;
    }

    /**
     * 0 until the first report.
     */
    public long getLastActiveTime() {
        return Prefs.getInstance().getLong(KEY_LAST_ACTIVE, 0L);
    }

    public void updateLastActiveTime() {
        Prefs.getInstance().putLong(KEY_LAST_ACTIVE, System.currentTimeMillis());
    }
}
