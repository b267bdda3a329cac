/*
 * Abstract ring widget: a subclass passes the start angle and sweep to the constructor and
 * overrides value(). onDraw fits a square into the padded area, draws the track over the full
 * sweep, the progress arc over value()% of that sweep, and the value with a percent sign centred
 * inside. trackPaint and textPaint are package-visible so subclasses can restyle them.
 */
package com.solmetor.cleaner.layout_pro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.phone.clean.tools.research.R;

/**
 * Base of the ring widgets: a track from the start angle over the sweep, an arc over the value's
 * share (0..100) of the sweep and the value as a percent in the middle; the ring is as large as
 * fits inside the padding.
 */
abstract class RingView extends View {
    final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private final float startAngle;
    private final float sweepAngle;

    RingView(Context context, AttributeSet attrs, float startAngle, float sweepAngle) {
        super(context, attrs);
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        float ringWidth = getResources().getDimension(R.dimen.widget_ring_width);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(ringWidth);
        trackPaint.setColor(getResources().getColor(R.color.widget_track));
        progressPaint.setStyle(Paint.Style.STROKE);
        // Round caps give the progress arc rounded ends, while the track keeps the default square
        // ends.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setColor(getResources().getColor(R.color.widget_progress));
        textPaint.setColor(getResources().getColor(R.color.widget_text));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The percent shown, 0..100. */
    abstract int value();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke pulls the arc rect inward, so the stroke, which is drawn centred on the
        // rect, stays inside the square.
        float half = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        // For example, a 200×100 view with no padding and a 10 px stroke gives size 100, left 50,
        // top 0, and a rect from (55, 5) to (145, 95).
        ringRect.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(ringRect, startAngle, sweepAngle, false, trackPaint);
        // The sweep scales with value(): with CircleProgress's 360° sweep, a value of 25 gives a
        // 90° arc starting at the top.
        canvas.drawArc(ringRect, startAngle, sweepAngle * value() / 100, false, progressPaint);
        // The text height follows the ring; for example, a size of 100 gives 25 px text.
        textPaint.setTextSize(size / 4);
        // ascent is negative and descent positive, so subtracting their mean centres the glyphs
        // vertically on the ring's centre.
        float baseline = ringRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(value() + "%", ringRect.centerX(), baseline, textPaint);
    }
}
