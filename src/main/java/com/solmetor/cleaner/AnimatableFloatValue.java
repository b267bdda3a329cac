/*
 * Holds float keyframes and, on each createAnimation call, builds a new KeyframeAnimation over the
 * same list.
 */
package com.solmetor.cleaner;

import java.util.List;

/** A float given as keyframes; its animation interpolates linearly between them. */
public class AnimatableFloatValue implements AnimatableValue<Float, Float> {
    private final List<Keyframe<Float>> keyframes;

    public AnimatableFloatValue(List<Keyframe<Float>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new KeyframeAnimation<Float>(keyframes) {
            @Override
            public Object getValue(Keyframe<Float> keyframe, float keyframeProgress) {
                // Blends linearly inside one keyframe: start 10, end 20 and progress 0.25 give
                // 12.5.
                return InterpolationUtils.lerp(keyframe.startValue, keyframe.endValue, keyframeProgress);
            }
        };
    }
}
