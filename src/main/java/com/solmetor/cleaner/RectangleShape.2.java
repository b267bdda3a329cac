package com.solmetor.cleaner;

import android.graphics.PointF;

/**
 * Immutable description of a rectangle: an animatable position and size, plus a hidden flag.
 */
public class RectangleShape implements ContentModel {

  private final String name;
  private final AnimatableValue<PointF, PointF> position;
  private final AnimatablePointValue size;

  private final boolean hidden;

  public RectangleShape(String name,
                       AnimatableValue<PointF, PointF> position, AnimatablePointValue size, boolean hidden) {
    this.name = name;
    this.position = position;
    this.size = size;
    this.hidden = hidden;
  }

  public String getName() {
    return name;
  }

  public AnimatableValue<PointF, PointF> getPosition() {
    return position;
  }

  public AnimatablePointValue getSize() {
    return size;
  }

  public boolean isHidden() {
    return hidden;
  }

  /**
   * Each call builds a new RectangleContent, so contents are never shared between layers.
   */
  @Override public Content createContent(ShapeParams shapeParams,
                                                     BaseShape baseShape) {
    return new RectangleContent(shapeParams, baseShape, this);
  }
}
