/*
 * Lazily created singleton. getEntry answers from a fixed key comparison, and setShown persists a
 * flag through Prefs.
 */
package com.solmetor.cleaner;

/**
 * The shortcut entries the app offers (only the function shortcut) and whether one was shown.
 */
public class ShortcutEntryManager {

    private static final String KEY_SHOWN = "shortcut_entry_shown";
    private static ShortcutEntryManager instance;

    public static synchronized ShortcutEntryManager getInstance() {
        if (instance == null) {
            instance = new ShortcutEntryManager();
        }
        return instance;
    }

    /**
     * The entry for key, or null when the app offers no shortcut under it.
     */
    public ShortcutEntry getEntry(String key) {
        // equals is called on the placement key, so a null key returns null rather than throwing;
        // each match gets a new entry.
        if (AdPlacement.FUNCTION_SHORTCUT.getKey().equals(key)) {
            return new ShortcutEntry(key);
        }
        return null;
    }

    public void setShown(boolean shown) {
        Prefs.getInstance().putBoolean(KEY_SHOWN, shown);
    }
}
