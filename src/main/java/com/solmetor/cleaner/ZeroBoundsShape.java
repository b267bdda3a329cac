/*
 * Shape that draws nothing and reports empty bounds.
 */
package com.solmetor.cleaner;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public class ZeroBoundsShape extends BaseShape {

    @Override
    public void clearBounds(RectF rect, Matrix mat) {
        // super.clearBounds runs first, and then rect is overwritten with an all-zero rectangle,
        // so callers get empty bounds whatever the parent computed.
        super.clearBounds(rect, mat);
        rect.set(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override
    void drawContent(Canvas c, Matrix mat, int alpha) {
    }

    ZeroBoundsShape(ShapeParams shapeParams, ShapeMatrix shapeMat) {
        super(shapeParams, shapeMat);
    }
}
