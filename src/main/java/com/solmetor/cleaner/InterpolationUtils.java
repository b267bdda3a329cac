/*
 * Holds a linear interpolation helper; the private constructor blocks instances.
 */
package com.solmetor.cleaner;

final class InterpolationUtils {
    private InterpolationUtils() {
    }

    /** The value a fraction of the way from start to end. */
    static float lerp(float start, float end, float fraction) {
        // lerp(10, 20, 0.25) gives 12.5; fractions outside 0..1 extrapolate.
        return start + fraction * (end - start);
    }
}
