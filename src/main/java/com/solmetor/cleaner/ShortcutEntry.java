/*
 * Immutable: the key is fixed at construction, and ShortcutEntryManager creates a new entry on
 * every lookup.
 */
package com.solmetor.cleaner;

/**
 * A launcher shortcut the app may offer, named by its placement key.
 */
public class ShortcutEntry {

    private final String key;

    public ShortcutEntry(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
