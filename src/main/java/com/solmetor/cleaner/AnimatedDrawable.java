/*
 * Animatable drawable base; subclasses must implement frame selection and report when they are
 * ready.
 */
package com.solmetor.cleaner;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawable extends Drawable implements Animatable {

    public abstract void setFrame(int frame);

    public abstract boolean isReady();
}
