/*
 * Draws a three-arc indicator on a ring that is centred on the left edge (state 1) or at x =
 * themeSize (state 2), at y = centerY. The positionState value comes from PositionStateView. A
 * pager-style caller feeds onPageScrolled, which turns the page index and scroll offset into a
 * start angle and then calls invalidate. onDraw then lays out the three arc rectangles around that
 * centre and draws the arcs from the current angle. All angles are multiples or small offsets of
 * baseAngle.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class AngleIndicatorView extends PositionStateView {
    private RectF firstArcRect = new RectF();
    private RectF thirdArcRect = new RectF();
    private RectF secondArcRect = new RectF();
    /**
     * The ring is split into 32 steps, so each step is 360 / 32 = 11.25 degrees.
     */
    private float baseAngle = 360 / 32.0f;
    /**
     * Start angle used only in state 1. It begins at one step (11.25 degrees) and is rewritten by
     * onPageScrolled.
     */
    private float startAngle = baseAngle;
    /**
     * Start angle used only in state 2. The constructor sets it to 5 * 11.25 + 90 = 146.25
     * degrees.
     */
    private float startAngleAlt;
    private int indicatorColor = getResources().getColor(R.color.indicator_color);
    private Paint arcPaint = new Paint();
    private Paint strokePaint;
    /**
     * Horizontal centre used in state 2.
     */
    private int themeSize;
    private int centerY;
    private float innerRadius;
    private float outerRadius;
    private float middleRadius ;

    public AngleIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startAngleAlt = baseAngle * 5 + 90;
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(indicatorColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(20);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(indicatorColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        themeSize = getResources().getDimensionPixelSize(R.dimen.angleindicator_theme_size);

        // This reads the same dimension as themeSize, so the vertical centre equals the state-2
        // horizontal centre.
        centerY = getResources().getDimensionPixelSize(R.dimen.angleindicator_theme_size);
        innerRadius = getResources().getDimensionPixelSize(R.dimen.angleindicator_theme_innersize);
        outerRadius = getResources().getDimensionPixelSize(R.dimen.angleindicator_theme_outersize);
        // Midpoint radius for the thick band. For example, inner 40 and outer 60 give 40 + 10 =
        // 50.
        middleRadius =innerRadius+((outerRadius-innerRadius)/2);//中间值
    }

    public AngleIndicatorView(Context context) {
        this(context, null);
    }

    public AngleIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (positionState == 1) {
            firstArcRect.left = 0-innerRadius;
            firstArcRect.top = centerY - innerRadius;
            firstArcRect.right = innerRadius;
            firstArcRect.bottom = centerY + innerRadius;
            secondArcRect.left = 0 - outerRadius;
            secondArcRect.top = centerY - outerRadius;
            secondArcRect.right = outerRadius;
            secondArcRect.bottom = centerY + outerRadius;
            thirdArcRect.left = 0 - middleRadius;
            thirdArcRect.top = centerY - middleRadius;
            thirdArcRect.right = middleRadius;
            thirdArcRect.bottom = centerY + middleRadius;
            // A stroke as wide as outer minus inner, drawn at the middle radius, fills the whole
            // band between the two thin arcs.
            strokePaint.setStrokeWidth(outerRadius-innerRadius);
            // The +270 turns drawArc's 3 o'clock zero to the top. The inner arc spans 6.4 to 15.65
            // degrees past the start, so its centre (about 11.0) sits near the band's centre at
            // 11.25.
            float sweepLong = baseAngle*1-2;
            canvas.drawArc(firstArcRect, startAngle+270+6.4f, sweepLong, false, arcPaint);

            // The outer arc sweeps 22.5 - 6.15 = 16.35 degrees from 3.15, so its centre is at
            // about 11.3, matching the band.
            float sweepShort = baseAngle*2-6.15f;
            canvas.drawArc(secondArcRect, startAngle+270+3.15f, sweepShort, false, arcPaint);


            sweepLong = baseAngle*2;
            canvas.drawArc(thirdArcRect, startAngle+270,sweepLong, false, strokePaint);

        }else if(positionState == 2){
            // Same layout as state 1, but the centre is moved to x = themeSize and the rotation is
            // +90 instead of +270.
            firstArcRect.left = themeSize-innerRadius;
            firstArcRect.top = centerY - innerRadius;
            firstArcRect.right = themeSize+innerRadius;
            firstArcRect.bottom = centerY + innerRadius;
            secondArcRect.left = themeSize-outerRadius;
            secondArcRect.top = centerY - outerRadius;
            secondArcRect.right = themeSize+outerRadius;
            secondArcRect.bottom = centerY + outerRadius;
            thirdArcRect.left = themeSize-middleRadius;
            thirdArcRect.top = centerY - middleRadius;
            thirdArcRect.right = themeSize+middleRadius;
            thirdArcRect.bottom = centerY + middleRadius;
            strokePaint.setStrokeWidth(outerRadius-innerRadius);

            canvas.drawArc(firstArcRect, startAngleAlt+90+6.4f, baseAngle*1-2, false, arcPaint);
            canvas.drawArc(secondArcRect, startAngleAlt+90+3.15f,baseAngle*2-6.15f, false, arcPaint);
            canvas.drawArc(thirdArcRect, startAngleAlt +90,baseAngle*2, false, strokePaint);
        }

    }

    public void setPositionState(int position) {
        super.setPositionState(position);
    }

    /**
     * 根据位置和偏移量更新指示角度并重绘
     */
    public void onPageScrolled(int position, float positionOffset) {

        if (positionState == 1) {
            if (position == 0) {
                // At offset 0 this gives 33 steps (371.25, which equals 11.25 on the circle). At
                // offset 1 it gives 5 steps (56.25).
                startAngle  = baseAngle*5+baseAngle*28*(1-positionOffset);
            } else if (position == 1) {
                // Moves from 3 steps (33.75) at offset 0 to 1 step (11.25) at offset 1.
                startAngle  =  baseAngle+baseAngle*2*(1-positionOffset);
            }else if (position == 2) {
                // Moves from 5 steps (56.25) at offset 0 to 3 steps (33.75) at offset 1.
                startAngle  =  baseAngle*3+baseAngle*2*(1-positionOffset);
            }
        } else if (positionState == 2) {
            if (position == 0) {
                // Gives 146.25 at offset 0 and 123.75 at offset 1.
                startAngleAlt = 90+(3*baseAngle)+baseAngle*2*(1-positionOffset);
            } else if (position == 1) {
                // Page 1 uses one formula below half an offset and another from half upward. The
                // lower formula goes from 101.25 at offset 0 towards 0 near 0.5.
                if(positionOffset < 0.5){
                    startAngleAlt = 90-baseAngle+baseAngle*2*(1-positionOffset)-positionOffset*180;

                }else{
                    // This formula starts at 247.5 at offset 0.5 and reaches 146.25 at offset 1.
                    startAngleAlt = 90+(5*baseAngle)+baseAngle*2*(1-positionOffset)+(1-positionOffset)*180;
                }
            } else if (position == 2) {
                // Gives 123.75 at offset 0 and 101.25 at offset 1.
                startAngleAlt = 90+baseAngle+baseAngle*2*(1-positionOffset);
            }
        }

        // Only the angle fields change here; the redraw that invalidate schedules is what makes
        // onDraw use them.
        invalidate();
    }


}
