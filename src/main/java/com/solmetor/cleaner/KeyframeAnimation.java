/*
 * Specializes the base keyframe animation so keyframes and output share one type, and adds
 * package-visible slots for a custom interpolator and a value callback.
 */
package com.solmetor.cleaner;

import java.util.List;

/**
 * A keyframe animation whose keyframes hold values of the animated type itself. A valueInterpolator
 * or valueCallback, when set, takes over the interpolation.
 */
public abstract class KeyframeAnimation<A> extends BaseKeyframeAnimation<A, A> {
    ValueInterpolator<A> valueInterpolator;
    ValueCallback<A> valueCallback;

    KeyframeAnimation(List<Keyframe<A>> keyframes) {
        super(keyframes);
    }
}
