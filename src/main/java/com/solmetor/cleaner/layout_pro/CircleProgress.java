/*
 * Concrete RingView that starts at -90°, which is the top in canvas angles, and sweeps a full
 * 360°; it stores the progress and returns it from value().
 */
package com.solmetor.cleaner.layout_pro;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;

/**
 * A full ring filled clockwise from the top to the progress (0..100), with the percent in the
 * middle.
 */
public class CircleProgress extends RingView {
    private int progress;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs, -90, 360);
    }

    /**
     * Kept within 0..100.
     */
    public void setProgress(int progress) {
        // Out-of-range input is clamped, for example 120 draws as 100, and invalidate redraws the
        // arc with the new value.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setTextColor(@ColorInt int color) {
        // Changes RingView's shared text paint, so the percent label takes the new color on the
        // next draw.
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    int value() {
        return progress;
    }
}
