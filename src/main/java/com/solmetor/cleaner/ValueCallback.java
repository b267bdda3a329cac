/*
 * Single-method callback given a span's frames, its end values and three progress figures,
 * returning the value.
 */
package com.solmetor.cleaner;

/** Supplies the value of a keyframe span in place of the built-in interpolation. */
public interface ValueCallback<T> {
    T computeValue(float startFrame, float endFrame, T startValue, T endValue, float keyframeProgress,
            float interpolatedProgress, float progress);
}
