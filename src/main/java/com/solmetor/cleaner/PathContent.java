/*
 * Supplies a cached Path built from a keyframe shape animation. The path is rebuilt lazily: shape
 * animation updates and changes to a simultaneous trim path both clear the cache, and the next
 * getPath rebuilds it with even-odd fill and the trim applied.
 */
package com.solmetor.cleaner;

import android.graphics.Path;
import android.support.annotation.Nullable;

import java.util.List;

public class PathContent implements Content, BaseKeyframeAnimation.AnimationListener {
  private final Path path = new Path();
  private final String name;
  private final ShapeParams shapeParams;
  private final BaseKeyframeAnimation<?, Path> shapeAnimation;

  /**
   * False until the first getPath and after every change; while true, getPath returns the cached
   * path without rebuilding it.
   */
  private boolean pathValid;
  @Nullable private TrimPath trimPath;

  public PathContent(ShapeParams shapeParams, BaseShape layer, ShapeData shape) {
    name = shape.getName();
    this.shapeParams = shapeParams;
    shapeAnimation = shape.getShape().createAnimation();
    // Registering with the layer lets the layer advance the animation; the update listener then
    // clears the cached path on each change.
    layer.addAnimation(shapeAnimation);
    shapeAnimation.addUpdateListener(this);
  }

  @Override
  public void onValueChanged() {
    invalidate();
  }

  private void invalidate() {
    pathValid = false;
    // Clearing the flag alone would not repaint, so the owner is also asked to redraw.
    shapeParams.invalidateSelf();
  }


  @Override
  public void setContents(List<ContentModel> contentsBefore, List<ContentModel> contentsAfter) {
    for (int i = 0; i < contentsBefore.size(); i++) {
      ContentModel content = contentsBefore.get(i);
      if (content instanceof TrimPath) {
        TrimPath trimPath = (TrimPath) content;
        // Only trim paths in Simultaneously mode are kept. If several precede this content, each
        // gets this listener, but the last one replaces the earlier ones.
        if (trimPath.getMode() == MergeOp.Mode.Simultaneously) {
          this.trimPath = trimPath;
          this.trimPath.addListener(this);
        }
      }
    }
  }

  @Override
  public Path getPath() {
    if (pathValid) {
      return path;
    }
    path.reset();
    path.set(shapeAnimation.getValue());
    path.setFillType(Path.FillType.EVEN_ODD);

    // trimPath may still be null when no simultaneous trim path came before this content.
    PathUtils.applyTrimPath(path, trimPath);
    pathValid = true;
    return path;
  }

  @Override
  public String getName() {
    return name;
  }
}
