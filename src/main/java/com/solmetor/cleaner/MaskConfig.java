/*
 * Immutable pairing of a mask outline, animated as ShapeData producing a Path, with an integer
 * opacity; both are set once and only read afterwards.
 */
package com.solmetor.cleaner;

import android.graphics.Path;

/** A mask: the outline it cuts with and its opacity. */
public class MaskConfig {
    private final AnimatableValue<ShapeData, Path> shape;
    private final AnimatableValue<Integer, Integer> opacity;

    public MaskConfig(AnimatableValue<ShapeData, Path> shape, AnimatableValue<Integer, Integer> opacity) {
        this.shape = shape;
        this.opacity = opacity;
    }

    public AnimatableValue<ShapeData, Path> getShape() {
        return shape;
    }

    public AnimatableValue<Integer, Integer> getOpacity() {
        return opacity;
    }
}
