/*
 * Turns a keyframe and a progress within it into a ScaleXY. The result is either the value
 * callback's result or a new pair blended axis by axis.
 */
package com.solmetor.cleaner;

import java.util.List;

/**
 * Animates ScaleXY values, interpolating scaleX and scaleY separately.
 */
public class ScaleKeyframeAnimation extends KeyframeAnimation<ScaleXY> {

    public ScaleKeyframeAnimation(List keyframes) {
        super(keyframes);
    }

    /**
     * Returns a new ScaleXY on every call; the keyframe's own values are never changed.
     */
    public ScaleXY interpolateValue(Keyframe<ScaleXY> keyframe, float keyframeProgress) {
        // Both ends must be present; a keyframe missing either one is rejected.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ScaleXY startValue = keyframe.startValue;
        ScaleXY endValue = keyframe.endValue;
        // A registered value callback fully replaces the built-in interpolation.
        if (valueCallback != null) {
            // The callback gets both frame numbers, both end values, the progress within this
            // keyframe, and the animation's interpolated and overall progress.
            return valueCallback.computeValue(keyframe.startFrame, keyframe.endFrame, startValue, endValue, keyframeProgress,
                    getInterpolatedProgress(), getProgress());
        }

        // Each axis is blended from its own start and end at keyframeProgress, so scaleX never
        // depends on scaleY.
        return new ScaleXY(
                InterpolationUtils.lerp(startValue.getScaleX(), endValue.getScaleX(), keyframeProgress),
                InterpolationUtils.lerp(startValue.getScaleY(), endValue.getScaleY(), keyframeProgress)
        );
    }

    /**
     * Unchecked: the keyframe's values must be ScaleXY, or a ClassCastException follows.
     */
    @Override
    public Object getValue(Keyframe keyframe, float keyframeProgress) {
        return interpolateValue(keyframe, keyframeProgress);
    }
}
