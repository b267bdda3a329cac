/*
 * Turns package broadcasts into AppInfo events on the default EventBus, holding the package name
 * and the action, and skips the removal half of an update.
 */
package com.solmetor.cleaner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solmetor.cleaner.AppInfo;
import com.solmetor.cleaner.EventBus;

/**
 * Registered by the app manager for the package broadcasts: posts each package added, removed or
 * replaced on the bus as an AppInfo with the broadcast's action. The removal half of an update
 * (EXTRA_REPLACING) is not posted: the app stays installed.
 */
public class UnInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a data URI there is no package name, and without an action there is nothing to
        // report.
        if (intent.getData() == null || intent.getAction() == null) {
            return;
        }
        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
                && intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        // For data "package:com.example.zed", the scheme-specific part is "com.example.zed".
        EventBus.getDefault().post(new AppInfo(intent.getData().getSchemeSpecificPart(), intent.getAction()));
    }
}
