/*
 * Shows a percent on the RingView base that eases toward each new value instead of jumping.
 * setCurrentNumAnim clamps the target and drives currentNum frame by frame, invalidating each
 * time; the base class gets the number to draw through value(). The angles 135 and 270 go to
 * RingView, and the track gets round ends.
 */
package com.solmetor.cleaner.layout_pro;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A round gauge: a 270 degree track open at the bottom, an arc for the current percent and the
 * percent as text in the middle.
 */
public class RoundIndicatorView extends RingView {
    private ValueAnimator animator;
    private int currentNum;

    public RoundIndicatorView(Context context) {
        this(context, null);
    }

    public RoundIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs, 135, 270);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Animates from the number shown to percent, kept within 0..100. A call while an animation
     * runs starts the new one from where the old one stands.
     */
    public void setCurrentNumAnim(int percent) {
        // Out-of-range input is clamped, so 150 animates to 100 and -5 to 0.
        int target = Math.max(0, Math.min(100, percent));
        if (animator != null) {
            animator.cancel();
        }
        // Starts from currentNum, which a cancelled animator leaves at its last frame, so the arc
        // never jumps back.
        animator = ValueAnimator.ofInt(currentNum, target);
        // Duration grows with distance: 0 to 80 takes 10 * 80 + 300 = 1100 ms, and an unchanged
        // value still runs 300 ms.
        animator.setDuration(10L * Math.abs(target - currentNum) + 300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentNum = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the update listener from invalidating a view that is no longer attached.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    int value() {
        return currentNum;
    }
}
