/*
 * Holds either one outline path or a name with keyframes, never both: each constructor leaves the
 * other fields null. getShape wraps the keyframes in a fresh animation whose values are the paths
 * of the keyframe ends, so the shape jumps between outlines instead of blending.
 */
package com.solmetor.cleaner;

import android.graphics.Path;

import java.util.List;

/**
 * A shape outline. As a keyframe value it is one outline (a path); as a named shape it holds the
 * keyframed outlines it moves through.
 */
public class ShapeData {
    private final String name;
    private final Path path;
    private final List<Keyframe<ShapeData>> keyframes;

    public ShapeData(Path path) {
        this.name = null;
        this.path = path;
        this.keyframes = null;
    }

    public ShapeData(String name, List<Keyframe<ShapeData>> keyframes) {
        this.name = name;
        this.path = null;
        this.keyframes = keyframes;
    }

    public String getName() {
        return name;
    }

    /**
     * Outlines do not blend: a keyframe shows its start outline until its span is over, then its
     * end outline.
     */
    public AnimatableValue<ShapeData, Path> getShape() {
        return () -> new BaseKeyframeAnimation<ShapeData, Path>(keyframes) {
            @Override
            public Object getValue(Keyframe<ShapeData> keyframe, float keyframeProgress) {
                // At exactly 1f the end outline is shown; any lower progress, including 0, shows
                // the start outline.
                return (keyframeProgress < 1f ? keyframe.startValue : keyframe.endValue).path;
            }
        };
    }
}
