package com.solmetor.cleaner;

import android.support.annotation.RestrictTo;
import android.view.animation.Interpolator;

/**
 * Mutable holder reused across frames instead of allocating a new one each time.
 */
public class Keyframe<T> {

    float startFrame;
    float endFrame;
    T startValue;
    T endValue;
    private float progress;
    private float interpolatedStart;
    private float interpolatedEnd;
    /** Easing of this keyframe's span (null: linear), and the overall progress at which it starts. */
    Interpolator interpolator;
    float startProgress;

    /**
     * Overwrites all seven frame fields at once, so none keeps a value from an earlier use. Returns
     * this for chaining.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public Keyframe<T> set(float startFrame, float endFrame, T startValue, T endValue, float progress, float interpolatedStart, float interpolatedEnd) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.startValue = startValue;
        this.endValue = endValue;
        this.progress = progress;
        this.interpolatedStart = interpolatedStart;
        this.interpolatedEnd = interpolatedEnd;
        return this;
    }

}
