/*
 * Integer interpolation helper; the class cannot be instantiated.
 */
package com.solmetor.cleaner;

final class MathHelper {
    private MathHelper() {
    }

    /** The whole value a fraction of the way from start to end (truncated). */
    static int lerp(float fraction, int start, int end) {
        // lerp(0.5f, 10, 15) gives 12.5, cast to 12; the cast rounds toward zero, so lerp(0.5f, 0,
        // -5) gives -2.
        return (int) (start + fraction * (end - start));
    }
}
