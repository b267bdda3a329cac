/*
 * Custom View that animates a battery fill. startScan clamps the level and runs a ValueAnimator
 * from 0 up to it, and each update stores shownLevel and invalidates, so onDraw redraws the fill
 * at that height. targetLevel and charging, set when the scan starts, fix the fill color for the
 * whole scan. At most one animator is live at a time: stopScan, called by startScan and on detach,
 * cancels it, and a per-scan flag keeps a cancelled scan from reaching its callback.
 */
package com.solmetor.cleaner.layout_pro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.ScanCallback;
import com.solmetor.cleaner.ScanState;

/**
 * A battery drawn upright whose fill rises from empty to the battery level while it "scans".
 * A level up to 20 fills red, a higher one green; a charging battery fills yellow.
 */
public class BatteryStateView extends View {
    private static final int LOW_LEVEL = 20;

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bodyRect = new RectF();
    private final RectF capRect = new RectF();
    private final RectF fillRect = new RectF();
    private ValueAnimator scanAnimator;
    private float shownLevel;
    private int targetLevel;
    private boolean charging;

    public BatteryStateView(Context context) {
        this(context, null);
    }

    public BatteryStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        // The stroke is density times 3, that is 3 dp; for example 9 px at density 3.
        outlinePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 3);
        outlinePaint.setColor(getResources().getColor(R.color.battery_state_outline));
        fillPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Fills from empty to level (0..100) and then calls callback.onScanFinished on the main
     * thread. A scan started while another runs replaces it; the replaced one reports nothing.
     */
    public void startScan(int level, boolean charging, final ScanCallback callback) {
        // Cancelling the previous scan first means two animators never write shownLevel at the
        // same time.
        stopScan();
        this.charging = charging;
        // Clamped so any input draws inside the body: 150 becomes 100 and -5 becomes 0.
        targetLevel = Math.max(0, Math.min(100, level));
        scanAnimator = ValueAnimator.ofFloat(0, targetLevel);
        // Fuller batteries take longer to fill: level 60 gives 1000 + 15·60 = 1900 ms, and level 0
        // still runs 1000 ms before it reports FINISHED.
        scanAnimator.setDuration(1000L + 15L * targetLevel);
        scanAnimator.setInterpolator(new DecelerateInterpolator());
        scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shownLevel = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        scanAnimator.addListener(new AnimatorListenerAdapter() {
            // One flag per scan. ValueAnimator.cancel calls onAnimationCancel and then
            // onAnimationEnd, so without this flag a stopped or replaced scan would still report
            // FINISHED.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && callback != null) {
                    callback.onScanFinished(ScanState.FINISHED);
                }
            }
        });
        scanAnimator.start();
    }

    /**
     * Stops the fill where it stands; the callback is not called.
     */
    public void stopScan() {
        if (scanAnimator != null) {
            scanAnimator.cancel();
            // Dropping the reference makes a repeated stopScan do nothing.
            scanAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach means a scan never keeps redrawing, or reports FINISHED, for a view
        // that has left the window.
        stopScan();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = outlinePaint.getStrokeWidth();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Body twice as high as wide, with a cap a tenth of the height on top.
        float bodyWidth = Math.min(width, height * 0.9f / 2);
        float bodyHeight = bodyWidth * 2;
        // Cap plus body is 10/9 of bodyHeight, and the 0.9 factor keeps that within the height;
        // for example, width 200 and height 400 give bodyWidth 180, a body of 360 and a cap of 40,
        // 400 in all.
        float capHeight = bodyHeight / 9;
        // The shape is centred in the padded area, with any spare width or height split evenly on
        // both sides.
        float left = getPaddingLeft() + (width - bodyWidth) / 2;
        float top = getPaddingTop() + (height - bodyHeight - capHeight) / 2;
        capRect.set(left + bodyWidth / 3, top, left + bodyWidth * 2 / 3, top + capHeight);
        // Inset by half the stroke on both sides, because a stroke is drawn centred on the rect's
        // edge; this keeps the outline within bodyWidth.
        bodyRect.set(left + stroke / 2, top + capHeight, left + bodyWidth - stroke / 2, top + capHeight + bodyHeight);
        // The cap and the body share the outline paint, so it is switched to FILL for the solid
        // cap and must be set back to STROKE before the body outline is drawn.
        outlinePaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(capRect, outlinePaint);
        outlinePaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(bodyRect, stroke, stroke, outlinePaint);

        // The outline reaches stroke/2 inside bodyRect, so an inset of 1.5 strokes leaves a gap of
        // one stroke width between the outline and the fill.
        float inset = stroke * 1.5f;
        float innerTop = bodyRect.top + inset;
        float innerBottom = bodyRect.bottom - inset;
        // The fill grows upward from innerBottom: an inner height of 300 and a shownLevel of 50
        // put its top 150 above the bottom.
        fillRect.set(bodyRect.left + inset, innerBottom - (innerBottom - innerTop) * shownLevel / 100,
                bodyRect.right - inset, innerBottom);
        // Charging takes precedence over the level; otherwise targetLevel, not the animating
        // shownLevel, decides, so a level of 20 or less fills in the low color from the first
        // frame.
        int color = charging ? R.color.battery_state_charging
                : targetLevel <= LOW_LEVEL ? R.color.battery_state_low : R.color.battery_state_fill;
        fillPaint.setColor(getResources().getColor(color));
        canvas.drawRect(fillRect, fillPaint);
    }
}
