/*
 * Converts dp to whole pixels by the context's density, rounding to nearest: 1.5dp at density 3.0
 * gives 5.
 */
package com.solmetor.cleaner;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the context's display.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
