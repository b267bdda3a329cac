/*
 * Moves messages onto the main thread and acts on them. sendMessage copies each message into a
 * Handler on the main looper, and handleMessage reacts to two kinds. A package event carrying an
 * AppInfo is stored in the AppInfoManager and opens SmartMonitorActivity. A shortcut request
 * creates the launcher shortcut once, and only below API 26.
 */
package com.solmetor.cleaner;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.phone.clean.tools.research.R;

/**
 * The "ad_module": receives the messages of SfReceiver and the app on the main thread.
 */
public class AdModule {

    private final CLApplication app;
    private final Handler handler;

    public AdModule(CLApplication app) {
        this.app = app;
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                AdModule.this.handleMessage(msg);
            }
        };
    }

    /**
     * Queues a copy of message for handleMessage.
     */
    public void sendMessage(Message message) {
        // The copy lets the caller recycle or reuse its own Message after this returns.
        handler.sendMessage(Message.obtain(message));
    }

    /**
     * The app's own part of the messages: an added or removed package becomes the current app and
     * opens the install or uninstall screen; the shortcut requests create the launcher shortcut
     * below API 26. Action strings are for the ad engine, which is not here.
     */
    protected void handleMessage(Message msg) {
        if (msg.what == MessageIds.Engine.msg_ad_engine_outer_ad && msg.obj instanceof AppInfo) {
            AppInfo appInfo = (AppInfo) msg.obj;
            // Any action other than ACTION_PACKAGE_ADDED, null included, counts as an uninstall.
            AdPlacement placement = Intent.ACTION_PACKAGE_ADDED.equals(appInfo.getAction())
                    ? AdPlacement.APP_INSTALL : AdPlacement.APP_UNINSTALL;
            // Stored before the activity starts, so the screen can read the app from
            // AppInfoManager.
            app.getAppInfoManager().setCurrentAppInfo(appInfo);
            Intent intent = new Intent(app, SmartMonitorActivity.class);
            // NEW_TASK is needed because the activity is started from the application, not from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("entrance_type", placement.getName());
            app.startActivity(intent);
        } else if ((msg.what == MessageIds.Engine.msg_low_version_create_shortcut || msg.what == R.id.ig)
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            createShortcut();
        }
    }

    /**
     * The same shortcut BaseActivity pins from API 26, made once.
     */
    private void createShortcut() {
        // The created flag is set only when ShortcutLauncher reports success, so a failed attempt
        // is tried again on the next request.
        if (app.getPreferences().isShortcutCreated()) {
            return;
        }
        if (ShortcutLauncher.createShortcut(app, R.string.app_name, ShortCutActivity.class,
                R.mipmap.logo, "com.solmetor.kmnd.ui.splash.activity.Splash", "MAIN_SHORTCUT_ID", com.SR.class)) {
            app.getPreferences().setShortcutCreated(true);
        }
    }
}
