/*
 * Keyframe animation over Integer values, turning a keyframe and its local progress into an int
 * between the keyframe's start and end values.
 */
package com.solmetor.cleaner;

import java.util.List;

public class KeyframeIntegerAnimator extends KeyframeAnimation<Integer> {
    public KeyframeIntegerAnimator(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    /**
     * Both ends must be set, or this throws. A custom valueInterpolator, when present, takes over
     * completely and also receives the whole animation's progress and duration. Otherwise the
     * result is MathHelper.lerp between start and end at the given keyframe progress.
     */
    public  Integer interpolateValue(Keyframe<Integer> keyframe, float interpolatedKeyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        int startValue = keyframe.startValue;
        int enValue = keyframe.endValue;
        if (valueInterpolator != null) {
            return valueInterpolator.interpolate(
                    keyframe.interpolator,
                    keyframe.startProgress,
                    startValue,
                    enValue,
                    interpolatedKeyframeProgress,
                    getProgress(),
                    getDuration());
        } else {
            return MathHelper.lerp(interpolatedKeyframeProgress, startValue, enValue);
        }
    }

    @Override
    public Object getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        // Returns Object as the base class requires, by delegating to interpolateValue.
        return interpolateValue(keyframe,keyframeProgress);
    }
}
