/*
 * Two static window helpers for an activity. One toggles the light-status-bar flag; the other
 * switches showing over the lock screen by whichever mechanism the API level offers.
 */
package com.solmetor.cleaner;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * Status bar look and lock-screen display of the pop-up screens.
 */
public class StatusBarHelper {

    /**
     * light: dark icons on a light status bar (API 23 and up).
     */
    public static void setLightMode(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Starts from the current visibility flags and changes only the light-status-bar bit,
            // so flags set elsewhere survive.
            int flags = decor.getSystemUiVisibility();
            if (light) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    /**
     * show: the screen appears over the lock screen.
     */
    public static void applyLockScreenMode(Activity activity, boolean show) {
        // From API 27 the activity method is used; below that, the window flag is added or
        // cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(show);
        } else if (show) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
    }
}
