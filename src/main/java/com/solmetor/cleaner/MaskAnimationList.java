/*
 * Holds a list of mask configs and builds one shape animation and one opacity animation for each,
 * so index i of every list belongs to mask i.
 */
package com.solmetor.cleaner;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class MaskAnimationList {
    private final List<MaskConfig> masks;
    private final List<BaseKeyframeAnimation<ShapeData, Path>> shapeAnimations;
    private final List<BaseKeyframeAnimation<Integer, Integer>> opacityAnimations;

    public MaskAnimationList(List<MaskConfig> masks) {
        this.masks = masks;
        shapeAnimations = new ArrayList<>(masks.size());
        opacityAnimations = new ArrayList<>(masks.size());
        // Both lists are filled in the caller's order; the masks list is stored as passed, and the
        // getters return these lists directly.
        for (int i = 0; i < masks.size(); i++) {
            shapeAnimations.add(masks.get(i).getShape().createAnimation());
            opacityAnimations.add(masks.get(i).getOpacity().createAnimation());
        }
    }

    public List<MaskConfig> getMasks() {
        return masks;
    }

    public List<BaseKeyframeAnimation<ShapeData, Path>> getShapeAnimations() {
        return shapeAnimations;
    }

    public List<BaseKeyframeAnimation<Integer, Integer>> getOpacityAnimations() {
        return opacityAnimations;
    }
}
