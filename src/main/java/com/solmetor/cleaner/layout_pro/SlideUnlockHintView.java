/*
 * Draws its text through a moving LinearGradient to make a sweeping shine. onSizeChanged builds
 * the gradient band from the width, and start, stop and release manage one endless animator whose
 * 0..1 value is stored in shineOffset. onDraw turns that offset into a translation of the
 * gradient. Whether the paint carries the shader follows the animator: it is set while the
 * animator runs and cleared while it is paused or absent.
 */
package com.solmetor.cleaner.layout_pro;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.phone.clean.tools.research.R;

/**
 * The "slide to unlock" hint: its text with a shine sweeping left to right, over and over, between
 * start() and stop(). release() ends it for good when the screen goes.
 */
public class SlideUnlockHintView extends TextView {
    private final Matrix shineMatrix = new Matrix();
    private LinearGradient shine;
    private ValueAnimator shineAnimator;
    private float shineOffset;

    public SlideUnlockHintView(Context context) {
        this(context, null);
    }

    public SlideUnlockHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText(R.string.slide_unlock_hint);
        }
        // The same color forms both ends of the gradient, so text outside the band looks the same
        // as when the shine is off.
        setTextColor(getResources().getColor(R.color.slide_unlock_hint_text));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int base = getResources().getColor(R.color.slide_unlock_hint_text);
        int bright = getResources().getColor(R.color.slide_unlock_hint_shine);
        // One band of a third of the width; it starts left of the view and leaves on the right.
        float band = w / 3f;
        // The band spans x from -band to 0 before translation, with base at both edges and bright
        // at its middle; CLAMP stretches base over the rest of the text.
        shine = new LinearGradient(-band, 0, 0, 0, new int[]{base, bright, base},
                new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
        // The gradient depends on the width and so is rebuilt here, but it is put on the paint
        // only while the sweep runs.
        getPaint().setShader(isShining() ? shine : null);
    }

    /**
     * Starts the sweep, or goes on with it after stop().
     */
    public void start() {
        // Only the first call builds the animator; later calls resume a paused one and leave a
        // running one alone.
        if (shineAnimator == null) {
            shineAnimator = ValueAnimator.ofFloat(0, 1);
            shineAnimator.setDuration(2000);
            shineAnimator.setRepeatCount(ValueAnimator.INFINITE);
            shineAnimator.setInterpolator(new LinearInterpolator());
            shineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    shineOffset = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            shineAnimator.start();
        } else if (shineAnimator.isPaused()) {
            shineAnimator.resume();
        }
        // Before the first size change, shine is still null, so the paint gets no shader until
        // onSizeChanged sets one.
        getPaint().setShader(shine);
        invalidate();
    }

    /**
     * Holds the sweep and shows the plain text.
     */
    public void stop() {
        if (shineAnimator != null) {
            // Pausing keeps the current offset, so start() goes on from the same spot.
            shineAnimator.pause();
        }
        getPaint().setShader(null);
        invalidate();
    }

    /**
     * Ends the sweep and drops the animator; start() would begin afresh.
     */
    public void release() {
        if (shineAnimator != null) {
            // Listeners are removed first so that the dropped animator can no longer invalidate
            // this view.
            shineAnimator.removeAllUpdateListeners();
            shineAnimator.cancel();
            shineAnimator = null;
        }
        getPaint().setShader(null);
    }

    private boolean isShining() {
        return shineAnimator != null && !shineAnimator.isPaused();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shine != null && isShining()) {
            float band = getWidth() / 3f;
            // Offset 0..1 moves the band from just left of the text to just past its right edge:
            // at width 300 the band is 100, and offset 0.5 translates by 200, covering x 100..200.
            shineMatrix.setTranslate(shineOffset * (getWidth() + band), 0);
            shine.setLocalMatrix(shineMatrix);
        }
        super.onDraw(canvas);
    }
}
