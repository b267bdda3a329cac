package com.solmetor.cleaner;

import android.graphics.Matrix;

/** A shape's own transform, applied inside its parent's matrix. */
public class ShapeMatrix extends Matrix {
}
