/*
 * Pairs a string key with an ActivityLauncher; only the launcher is readable from outside.
 */
package com.solmetor.cleaner;

public class ConfigPair {

 private ActivityLauncher value;
 private String key ;

public ActivityLauncher getValue() {
        return value;
    }

    public ConfigPair(String key, ActivityLauncher value) {
        this.key = key;
        this.value = value;
    }
}
