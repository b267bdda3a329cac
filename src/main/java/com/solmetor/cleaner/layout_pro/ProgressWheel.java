/*
 * Subclasses the materialish-progress wheel only to call spin() in the constructor, so every
 * instance, whether built in code or inflated from a layout, starts spinning at once.
 */
package com.solmetor.cleaner.layout_pro;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The loading wheel shown while a list loads: materialish-progress's wheel, spinning from the
 * start. The screens only show and hide it.
 */
public class ProgressWheel extends com.pnikosis.materialishprogress.ProgressWheel {

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        spin();
    }
}
