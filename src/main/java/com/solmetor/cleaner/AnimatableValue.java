/*
 * Implemented by the float and point values, each of which builds its own keyframe animation.
 */
package com.solmetor.cleaner;

/** A value given as keyframes of K that can be played as an animation of A. */
public interface AnimatableValue<K, A> {
    BaseKeyframeAnimation<K, A> createAnimation();
}
