/*
 * Builds three keyframe animations once, in the constructor, and shares them: addListener hooks
 * one listener to all three, the package-private getters expose them, and createContent hands them
 * to the BaseShape through addAnimation. The mode is stored and only read back through getMode.
 */
package com.solmetor.cleaner;

/**
 * Trims the paths of its group to the span from start to end, shifted by offset; all three are
 * fractions of a path's length.
 */
public class TrimPath implements ContentModel {
    private final MergeOp.Mode mode;
    private final BaseKeyframeAnimation<Float, Float> start;
    private final BaseKeyframeAnimation<Float, Float> end;
    private final BaseKeyframeAnimation<Float, Float> offset;

    public TrimPath(MergeOp.Mode mode, AnimatableFloatValue start, AnimatableFloatValue end,
            AnimatableFloatValue offset) {
        this.mode = mode;
        // Each createAnimation result is kept, so the listener, the getters and the shape all work
        // with the same three animation objects.
        this.start = start.createAnimation();
        this.end = end.createAnimation();
        this.offset = offset.createAnimation();
    }

    public MergeOp.Mode getMode() {
        return mode;
    }

    /** The listener is told when start, end or offset changes. */
    public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        // The one listener is added to every value, so a change in any of start, end or offset
        // reaches it.
        start.addUpdateListener(listener);
        end.addUpdateListener(listener);
        offset.addUpdateListener(listener);
    }

    BaseKeyframeAnimation<Float, Float> getStart() {
        return start;
    }

    BaseKeyframeAnimation<Float, Float> getEnd() {
        return end;
    }

    BaseKeyframeAnimation<Float, Float> getOffset() {
        return offset;
    }

    /**
     * A trim draws nothing itself (no content): its values follow the layer, and the paths of its
     * group find it among the models given to their setContents.
     */
    @Override
    public Content createContent(ShapeParams shapeParams, BaseShape baseShape) {
        baseShape.addAnimation(start);
        baseShape.addAnimation(end);
        baseShape.addAnimation(offset);
        // Callers of createContent must accept null for this model.
        return null;
    }
}
