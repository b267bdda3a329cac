package com.solmetor.cleaner;

/** What the shapes draw into; a Drawable implements it as is. */
public interface ShapeParams {
    /** Asks for a redraw. */
    void invalidateSelf();
}
