/*
 * Holds point keyframes and builds a KeyframeAnimation over them on each createAnimation call.
 */
package com.solmetor.cleaner;

import android.graphics.PointF;

import java.util.List;

/** A point given as keyframes; its animation interpolates x and y linearly between them. */
public class AnimatablePointValue implements AnimatableValue<PointF, PointF> {
    private final List<Keyframe<PointF>> keyframes;

    public AnimatablePointValue(List<Keyframe<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new KeyframeAnimation<PointF>(keyframes) {
            @Override
            public Object getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
                PointF start = keyframe.startValue;
                PointF end = keyframe.endValue;
                // x and y are blended separately into a new PointF, leaving the keyframe's points
                // untouched: (0,0) to (10,20) at 0.5 gives (5,10).
                return new PointF(InterpolationUtils.lerp(start.x, end.x, keyframeProgress),
                        InterpolationUtils.lerp(start.y, end.y, keyframeProgress));
            }
        };
    }
}
