package com.solmetor.cleaner;

import android.graphics.PointF;

/**
 * Immutable description of a rectangle; all values are fixed at construction. A rectangle has either
 * a corner radius or a hidden flag (no radius).
 */
public class RectangleShape implements ContentModel {
    private final String name;
    private final AnimatableValue<PointF, PointF> position;
    private final AnimatablePointValue size;
    private final AnimatableFloatValue cornerRadius;
    private final boolean hidden;

    public RectangleShape(String name, AnimatableValue<PointF, PointF> position, AnimatablePointValue size,
            AnimatableFloatValue cornerRadius) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.hidden = false;
    }

    public RectangleShape(String name, AnimatableValue<PointF, PointF> position, AnimatablePointValue size,
            boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = null;
        this.hidden = hidden;
    }

    public String getName() {
        return this.name;
    }

    public AnimatableFloatValue getCornerRadius() {
        return this.cornerRadius;
    }

    public AnimatablePointValue getSize() {
        return this.size;
    }

    public AnimatableValue<PointF, PointF> getPosition() {
        return this.position;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    @Override
    public Content createContent(ShapeParams shapeParams, BaseShape layer) {
        // Creates a new RectangleContent on each call, so contents are never shared between layers.
        return new RectangleContent(shapeParams, layer, this);
    }

    @Override
    public String toString() {
        // name and cornerRadius are not part of the text.
        return "RectangleShape{position=" + this.position + ", size=" + this.size + '}';
    }
}
