/*
 * Builds a pin request from a target activity, label and icon resources, and an action, and
 * reports whether the launcher accepted it. Acceptance is only a request: the pin is confirmed
 * later through the callback receiver.
 */
package com.solmetor.cleaner;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

/**
 * Pins a launcher shortcut. ShortcutManagerCompat asks the launcher to pin it from API 26 and
 * sends the INSTALL_SHORTCUT broadcast below that.
 */
public class ShortcutLauncher {

    /**
     * The shortcut opens target with the given action; callbackReceiver hears when the launcher
     * has pinned it. Returns whether the launcher took the request.
     */
    public static boolean createShortcut(Context context, int labelRes, Class<?> target, int iconRes,
                                         String action, String shortcutId, Class<?> callbackReceiver) {
        // A launcher that cannot pin gets no request, and the call returns false before anything
        // is built.
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            return false;
        }
        Intent shortcutIntent = new Intent(context, target);
        shortcutIntent.setAction(action);
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, shortcutId)
                .setShortLabel(context.getString(labelRes))
                .setIcon(IconCompat.createWithResource(context, iconRes))
                .setIntent(shortcutIntent)
                .build();
        // FLAG_IMMUTABLE exists only from API 23, so older versions pass no flags.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        // Request code 0 and an intent naming only the receiver class, so repeated calls for the
        // same receiver get the same PendingIntent.
        PendingIntent callback = PendingIntent.getBroadcast(context, 0,
                new Intent(context, callbackReceiver), flags);
        return ShortcutManagerCompat.requestPinShortcut(context, info, callback.getIntentSender());
    }
}
