package com.solmetor.cleaner.layout_pro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

import com.phone.clean.tools.research.R;

/**
 * A full ring filled clockwise from the top to the progress (0..100), with the percent in the
 * middle.
 */
public class CircleProgress extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private int progress;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float ringWidth = getResources().getDimension(R.dimen.widget_ring_width);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(ringWidth);
        trackPaint.setColor(getResources().getColor(R.color.widget_track));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setColor(getResources().getColor(R.color.widget_progress));
        textPaint.setColor(getResources().getColor(R.color.widget_text));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Kept within 0..100.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setTextColor(@ColorInt int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        ringRect.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(ringRect, 0, 360, false, trackPaint);
        canvas.drawArc(ringRect, -90, 360f * progress / 100, false, progressPaint);
        textPaint.setTextSize(size / 4);
        float baseline = ringRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", ringRect.centerX(), baseline, textPaint);
    }
}
