/*
 * Holds one AppInfo, null until set and replaced by each set, behind synchronized accessors so
 * that threads see the latest value.
 */
package com.solmetor.cleaner;

/**
 * Keeps the app that was last installed or removed, for the screen that reports it.
 */
public class AppInfoManager {

    private AppInfo currentAppInfo;

    public synchronized AppInfo getCurrentAppInfo() {
        return currentAppInfo;
    }

    public synchronized void setCurrentAppInfo(AppInfo appInfo) {
        this.currentAppInfo = appInfo;
    }
}
