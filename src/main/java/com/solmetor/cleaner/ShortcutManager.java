package com.solmetor.cleaner;

/**
 * Remembers when the app last reported itself active.
 */
public class ShortcutManager {

    private static final String KEY_LAST_ACTIVE = "last_active_time";
    private static ShortcutManager instance;

    public static synchronized ShortcutManager getInstance() {
        if (instance == null) {
            instance = new ShortcutManager();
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
