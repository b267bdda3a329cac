package com.solmetor.cleaner;

import android.support.annotation.RestrictTo;

/**
 * Mutable holder reused across frames instead of allocating a new one each time.
 */
public class Keyframe<T> {

    private float startFrame;
    private float endFrame;
    private T startValue;
    private T endValue;
    private float progress;
    private float interpolatedStart;
    private float interpolatedEnd;

    /**
     * Overwrites all seven fields at once, so no field keeps a value from an earlier use. Returns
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
