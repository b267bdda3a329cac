/*
 * Builds a rectangle's outline from keyframe animations (position, size and an optional corner
 * radius) registered with the owning layer. Each animation notifies onValueChanged, which marks
 * the cached path stale and asks shapeParams to redraw. The next getPath then rebuilds the path
 * from the animations' current values.
 */
package com.solmetor.cleaner;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

/**
 * The path of a rectangle centred on its position, of its size, with rounded corners (the radius at
 * most half the shorter side). A hidden rectangle has an empty path. The path is cached until a
 * value changes.
 */
public class RectangleContent implements Content, BaseKeyframeAnimation.AnimationListener {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final String name;
    private final boolean hidden;
    private final ShapeParams shapeParams;
    private final BaseKeyframeAnimation<?, PointF> positionAnimation;
    private final BaseKeyframeAnimation<?, PointF> sizeAnimation;
    private final BaseKeyframeAnimation<?, Float> cornerRadiusAnimation;
    /**
     * False until the first getPath and after any animation update; getPath sets it true before
     * building.
     */
    private boolean pathValid;

    public RectangleContent(ShapeParams shapeParams, BaseShape layer, RectangleShape rectShape) {
        name = rectShape.getName();
        hidden = rectShape.isHidden();
        this.shapeParams = shapeParams;
        positionAnimation = rectShape.getPosition().createAnimation();
        sizeAnimation = rectShape.getSize().createAnimation();
        // A shape without a corner radius gets no animation, and getPath then uses 0 for square
        // corners.
        cornerRadiusAnimation = rectShape.getCornerRadius() == null
                ? null : rectShape.getCornerRadius().createAnimation();
        layer.addAnimation(positionAnimation);
        layer.addAnimation(sizeAnimation);
        positionAnimation.addUpdateListener(this);
        sizeAnimation.addUpdateListener(this);
        if (cornerRadiusAnimation != null) {
            layer.addAnimation(cornerRadiusAnimation);
            cornerRadiusAnimation.addUpdateListener(this);
        }
    }

    @Override
    public void onValueChanged() {
        pathValid = false;
        shapeParams.invalidateSelf();
    }

    @Override
    public void setContents(List<ContentModel> contentsBefore, List<ContentModel> contentsAfter) {
        // A rectangle takes nothing from its neighbours.
    }

    @Override
    public Path getPath() {
        if (pathValid) {
            return path;
        }
        path.reset();
        // Marking the path valid before the hidden check caches the empty path too, so a hidden
        // rectangle is not rebuilt on each call.
        pathValid = true;
        if (hidden) {
            return path;
        }
        PointF size = sizeAnimation.getValue();
        PointF position = positionAnimation.getValue();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;
        float radius = cornerRadiusAnimation == null ? 0f : cornerRadiusAnimation.getValue();
        // Example: size 100 by 40 with radius 30 clamps to 20, half the height, so the short ends
        // become semicircles.
        radius = Math.min(radius, Math.min(halfWidth, halfHeight));
        // position is the centre: at (50, 50) with size 100 by 40 the rect is 0, 30, 100, 70.
        rect.set(position.x - halfWidth, position.y - halfHeight, position.x + halfWidth, position.y + halfHeight);
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        return path;
    }

    @Override
    public String getName() {
        return name;
    }
}
