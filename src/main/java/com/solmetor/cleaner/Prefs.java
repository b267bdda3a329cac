/*
 * Process-wide singleton over one private SharedPreferences file, with typed getters and setters
 * that delegate straight to it.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value settings of the app, kept in one SharedPreferences file.
 */
public class Prefs {

    private static final String FILE_NAME = "cleaner_prefs";
    private static Prefs instance;

    private final Context context;
    private final SharedPreferences preferences;

    private Prefs(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Follows the running application, so a new application instance reads its own file.
     */
    public static synchronized Prefs getInstance() {
        // The cached instance is rebuilt whenever ModuleManager.getInstance() returns a different
        // object than the one it was made with; synchronized keeps two threads from building it at
        // once.
        if (instance == null || instance.context != ModuleManager.getInstance()) {
            instance = new Prefs(ModuleManager.getInstance());
        }
        return instance;
    }

    /**
     * An unset key reads as "".
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after sees the new value, but a process death just after may lose it.
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
