/*
 * Turns system broadcasts into messages for the "ad_module" module and screen-state calls.
 * Package, user-present, connectivity, data-cleared, alarm and orientation events all go to the ad
 * module under one message id, msg_ad_engine_outer_ad. The message's obj tells them apart: an
 * AppInfo for package events, otherwise an action string. Screen on/off go to ScreenMonitor, and
 * screen-off may also log a throttled "active_check" heartbeat. Nothing is done unless both the
 * ModuleManager instance and the ad module exist.
 */
package com.solmetor.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

public class SfReceiver extends BroadcastReceiver {
    public SfReceiver() {
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent == null) {
            return;
        }

        final String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        // Any exception raised while dispatching is caught here, so a failure inside a handler
        // ends the broadcast quietly.
        try {
            ModuleManager moduleManager = ModuleManager.getInstance();
            if (moduleManager == null) {
                return;
            }

            AdModule adModule = (AdModule) moduleManager.getModule("ad_module");
            if (adModule == null) {
                return;
            }
            switch (action) {
                case Intent.ACTION_PACKAGE_ADDED:
                    sendPackageAddedEvent(adModule, intent);
                    return;
                case Intent.ACTION_PACKAGE_REMOVED:
                    sendPackageRemovedEvent(adModule, intent);
                    return;
                case Intent.ACTION_PACKAGE_DATA_CLEARED:
                    sendActionEvent(adModule, action);
                    return;
                // User-present does two things: it forwards the action, then on pre-O devices asks
                // the ad module to create a shortcut.
                case Intent.ACTION_USER_PRESENT:
                    sendActionEvent(adModule, action);
                    createShortcutIfLowVersion(adModule);
                    return;
                case Intent.ACTION_SCREEN_ON:
                    ScreenMonitor.getInstance().onScreenOn();
                    return;
                case Intent.ACTION_SCREEN_OFF:
                    ScreenMonitor.getInstance().onScreenOff();
                    reportActiveCheck();
                    return;
                case Intent.ACTION_CONFIGURATION_CHANGED:
                    // 0 equals Configuration.ORIENTATION_UNDEFINED, so if the lookup throws,
                    // neither event is sent.
                    int orientation = 0;
                    try {
                        orientation = moduleManager.getResources().getConfiguration().orientation;
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                    // Portrait maps to "APP_INSTALL_CLOSE" and landscape to "APP_UNINSTALL_CLOSE";
                    // any other orientation sends nothing.
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        sendActionEvent(adModule, "APP_INSTALL_CLOSE");
                    } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        sendActionEvent(adModule, "APP_UNINSTALL_CLOSE");
                    }
                    return;
                // Connectivity changes and the "com.as.aiosdk.DeamonAlarm" action share one path
                // that forwards the raw action string.
                case ConnectivityManager.CONNECTIVITY_ACTION:
                case "com.as.aiosdk.DeamonAlarm":
                    sendActionEvent(adModule, action);
                    return;
                default:
            }
        } catch (Exception e) {
        }
    }

    /**
     * The package name comes from the scheme-specific part of the intent's package: URI. Events
     * about this app's own package are dropped. Unlike the added case, the AppInfo carries only
     * the name and the action, with no label, icon or size lookup.
     */
    private void sendPackageRemovedEvent(AdModule adModule, Intent intent) {
        if (intent.getData() == null)
            return;

        String pkgName = intent.getData().getSchemeSpecificPart();
        String packageName = ModuleManager.getInstance().getPackageName();
        if (pkgName == null || packageName.equals(pkgName))
            return;
        AppInfo appInfo = new AppInfo(pkgName, intent.getAction());
        Message message = Message.obtain();
        message.what = MessageIds.Engine.msg_ad_engine_outer_ad;
        message.obj = appInfo;
        adModule.sendMessage(message);
    }

    /**
     * Looks up label, icon and size for the new package before sending. These three extra calls
     * are what separate it from the removed case.
     */
    private void sendPackageAddedEvent(AdModule adModule, Intent intent) {
        if (intent.getData() == null)
            return;
        String pkgName = intent.getData().getSchemeSpecificPart();
        String packageName = ModuleManager.getInstance().getPackageName();
        if (pkgName == null || packageName.equals(pkgName))
            return;
        String appName = AppUtils.getAppName(ModuleManager.getInstance(), pkgName);
        Drawable icon = AppUtils.getAppIcon(ModuleManager.getInstance(), pkgName);
        long size = AppUtils.getAppSize(ModuleManager.getInstance(), pkgName);
        AppInfo appInfo = new AppInfo(pkgName, appName, icon, size, intent.getAction());
        Message message = Message.obtain();
        message.what = MessageIds.Engine.msg_ad_engine_outer_ad;
        message.obj = appInfo;
        adModule.sendMessage(message);
    }

    private void sendActionEvent(AdModule adModule, String action) {
        Message message = Message.obtain();
        message.what = MessageIds.Engine.msg_ad_engine_outer_ad;
        message.obj = action;
        adModule.sendMessage(message);
    }

    private void createShortcutIfLowVersion(AdModule adModule) {
        // Build.VERSION_CODES.O is API 26, so only devices below Android 8.0 get the shortcut
        // request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Message message = Message.obtain();
            message.what = MessageIds.Engine.msg_low_version_create_shortcut;
            adModule.sendMessage(message);
        }
    }

    private void reportActiveCheck() {
        long curTime = System.currentTimeMillis();
        // 距上次汇报间隔2小时以上才汇报
        if (Settings.isActiveCheckEnabled() && (curTime - ActiveTimeManager.getInstance().getLastActiveTime()) > 2 * 60 * 60 * 1000) {
            ModuleManager moduleManager = ModuleManager.getInstance();
            // The timestamp is updated before the logger is looked up, so the two-hour window
            // restarts even when no logger module exists.
            ActiveTimeManager.getInstance().updateLastActiveTime();
            LoggerModule loggerModule = (LoggerModule) moduleManager.getModule("logger_module");
            if (loggerModule != null) {
                LogEntry entry = new LogEntry();
                entry.setCategory("heart");
                entry.setPayload("data");
                entry.setEvent("active_check");
                // flush right after log sends this heartbeat at once instead of waiting for a
                // batch.
                loggerModule.log(entry);
                loggerModule.flush();
            }
        }
    }

}
