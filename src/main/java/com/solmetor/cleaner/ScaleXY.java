/*
 * Immutable: both factors are fixed at construction and only read afterwards, so one instance can
 * be shared between keyframes.
 */
package com.solmetor.cleaner;

/** A pair of scale factors, one per axis. */
public class ScaleXY {
    private final float scaleX;
    private final float scaleY;

    public ScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }
}
