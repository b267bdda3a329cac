/*
 * Tells whether the screen is compact, from the system's display metrics, so no context is needed.
 */
package com.solmetor.cleaner;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size classes.
 */
public class DisplayHelper {

    /**
     * A screen whose longer side is under 640dp.
     */
    public static boolean isCompactScreen() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int longSidePx = Math.max(metrics.widthPixels, metrics.heightPixels);
        // E.g. 480×800 px at density 1.5 gives 533dp, which is compact; 1080×1920 at density 3.0
        // gives exactly 640dp, which is not.
        return longSidePx / metrics.density < 640;
    }
}
