/*
 * Maps a frame linearly onto the span. Example: a span from 10 to 70 and frame 40 give 0.5; frames
 * outside the span give values below 0 or above 1.
 */
package com.solmetor.cleaner;

/** The frame span of an animation; keyframe frames become progress (0..1) over it. */
public class Composition {
    private final float startFrame;
    private final float endFrame;

    public Composition(float startFrame, float endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    float getProgress(float frame) {
        return (frame - startFrame) / (endFrame - startFrame);
    }
}
