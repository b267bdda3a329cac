/*
 * A drawable layer driven by progress: setProgress pushes one value to every added animation,
 * clearBounds prepares the bounds rect and the matrix combining the parent's transform with this
 * layer's, and subclasses draw with drawContent.
 */
package com.solmetor.cleaner;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/** A layer of shapes: its animations, its own transform and its drawing. */
public abstract class BaseShape {
    final ShapeParams shapeParams;
    final ShapeMatrix shapeMatrix;
    final Matrix boundsMatrix = new Matrix();
    /**
     * Holds the animations that follow this layer's progress.
     */
    private final List<BaseKeyframeAnimation<?, ?>> animations = new ArrayList<>();

    BaseShape(ShapeParams shapeParams, ShapeMatrix shapeMatrix) {
        this.shapeParams = shapeParams;
        this.shapeMatrix = shapeMatrix;
    }

    /** The animation then follows this layer's progress. */
    public void addAnimation(BaseKeyframeAnimation<?, ?> animation) {
        animations.add(animation);
    }

    public void setProgress(float progress) {
        for (int i = 0; i < animations.size(); i++) {
            // Each animation ignores a progress it already has, so a repeated value causes no
            // updates.
            animations.get(i).setProgress(progress);
        }
    }

    /**
     * Empties rect, for subclasses to add their bounds to, and sets boundsMatrix to the parent's
     * matrix followed by this layer's own transform.
     */
    public void clearBounds(RectF rect, Matrix mat) {
        // Subclasses grow the rect from empty; the caller's earlier contents are discarded.
        rect.set(0f, 0f, 0f, 0f);
        boundsMatrix.set(mat);
        // preConcat puts shapeMatrix before mat, so a point is mapped by this layer's transform
        // first and then by the parent's.
        boundsMatrix.preConcat(shapeMatrix);
    }

    abstract void drawContent(Canvas c, Matrix mat, int alpha);
}
