/*
 * Single-method callback taking the platform Interpolator, both end values and several progress
 * and duration figures, and returning the value to use.
 */
package com.solmetor.cleaner;

import android.view.animation.Interpolator;

/** Computes a value between two keyframe values in place of the built-in interpolation. */
public interface ValueInterpolator<T> {
    T interpolate(Interpolator interpolator, float startProgress, T startValue, T endValue,
            float keyframeProgress, float progress, float duration);
}
