/*
 * Two boolean flags kept in Prefs under fixed key strings; renaming a key leaves the stored value
 * unreachable, so reads fall back to their defaults.
 */
package com.solmetor.cleaner;

/**
 * The app's own flags, stored in Prefs under fixed keys.
 */
public class AppPreferences {

    private static final String KEY_SHORTCUT_CREATED = "shortcut_created";
    private static final String KEY_CHARGING_ALERT = "charging_alert_enabled";

    private final Prefs prefs;

    public AppPreferences(Prefs prefs) {
        this.prefs = prefs;
    }

    public boolean isShortcutCreated() {
        // False until setShortcutCreated(true) has been stored.
        return prefs.getBoolean(KEY_SHORTCUT_CREATED, false);
    }

    public void setShortcutCreated(boolean created) {
        prefs.putBoolean(KEY_SHORTCUT_CREATED, created);
    }

    /**
     * On until the user turns it off on the charging screen.
     */
    public boolean isChargingAlertEnabled() {
        // The default true covers a key that was never written.
        return prefs.getBoolean(KEY_CHARGING_ALERT, true);
    }

    public void setChargingAlertEnabled(boolean enabled) {
        prefs.putBoolean(KEY_CHARGING_ALERT, enabled);
    }
}
