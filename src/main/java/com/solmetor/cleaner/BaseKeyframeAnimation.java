/*
 * Maps a progress from 0 to 1 onto a list of keyframes. currentIndex finds the keyframe holding
 * the progress, getInterpolatedProgress finds how far through its span the progress is, and the
 * subclass's getValue turns that into a value. Keyframes are expected to be non-empty and in
 * ascending startProgress order.
 */
package com.solmetor.cleaner;

import java.util.ArrayList;
import java.util.List;

/**
 * One keyframe animation: keyframes of K give values of A. The progress (0..1) picks the keyframe
 * that holds it; listeners are told whenever the progress changes.
 */
public abstract class BaseKeyframeAnimation<K, A> {

    public interface AnimationListener {
        void onValueChanged();
    }

    /**
     * Sized for one listener, the usual case.
     */
    private final List<AnimationListener> listeners = new ArrayList<>(1);
    private final List<Keyframe<K>> keyframes;
    /**
     * Starts at 0, so setProgress(0) on a new animation notifies no one.
     */
    private float progress;

    BaseKeyframeAnimation(List<Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void setProgress(float progress) {
        // An unchanged progress notifies no listener, so repeated frames cost nothing.
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    public float getProgress() {
        return progress;
    }

    /** Frames from the first keyframe's start to the last keyframe's end. */
    public float getDuration() {
        // For example, a first startFrame of 10 and a last endFrame of 70 give 60.
        return keyframes.get(keyframes.size() - 1).endFrame - keyframes.get(0).startFrame;
    }

    /** The last keyframe starting at or before the progress (the first one before it starts). */
    private int currentIndex() {
        int index = 0;
        // Walks forward while the next keyframe has already started. With starts 0, 0.4 and 0.7,
        // progress 0.5 stops at index 1, and progress 0.7 reaches index 2.
        while (index + 1 < keyframes.size() && keyframes.get(index + 1).startProgress <= progress) {
            index++;
        }
        return index;
    }

    /**
     * Progress through the current keyframe's span, which ends where the next keyframe starts (the
     * last one at 1), passed through the keyframe's interpolator.
     */
    public float getInterpolatedProgress() {
        int index = currentIndex();
        Keyframe<K> keyframe = keyframes.get(index);
        // The span ends where the next keyframe starts, or at 1 for the last keyframe.
        float end = index + 1 < keyframes.size() ? keyframes.get(index + 1).startProgress : 1f;
        // Clamped to 0..1, and a zero-length span counts as finished. With a start of 0.4, an end
        // of 0.7 and progress 0.5: (0.5 − 0.4) / 0.3 ≈ 0.333; a progress before the first start
        // clamps to 0.
        float linear = end > keyframe.startProgress
                ? Math.max(0f, Math.min(1f, (progress - keyframe.startProgress) / (end - keyframe.startProgress)))
                : 1f;
        // With no interpolator, the value moves linearly through the span.
        return keyframe.interpolator == null ? linear : keyframe.interpolator.getInterpolation(linear);
    }

    @SuppressWarnings("unchecked")
    public A getValue() {
        // The cast is unchecked; the subclass's getValue must return an A.
        return (A) getValue(keyframes.get(currentIndex()), getInterpolatedProgress());
    }

    /** The value between the keyframe's ends at the given progress through it. */
    public abstract Object getValue(Keyframe<K> keyframe, float keyframeProgress);
}
