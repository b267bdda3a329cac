/*
 * Blurs a bitmap cheaply: it shrinks the bitmap eightfold, then runs one box-blur routine twice,
 * first across rows and then down columns. The two passes swap two int arrays, so the result ends
 * up back in the first one.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public class ImageUtils {

    private static final int SCALE = 8;
    private static final int RADIUS = 4;

    /**
     * A blurred copy of source: scaled down to an eighth, then box-blurred across and down. The
     * copy stays small; a drawable stretches it back over its view.
     */
    public static Bitmap blur(Context context, Bitmap source) {
        // Integer division rounds down and the max keeps at least one pixel: a 100x20 source gives
        // 12x2, and a 5-pixel-wide one gives width 1.
        int width = Math.max(1, source.getWidth() / SCALE);
        int height = Math.max(1, source.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        // Rows pass: the step is 1 along a row and width to the next row; the result goes into
        // buffer.
        boxBlur(pixels, buffer, width, height, 1, width);
        // Columns pass: the step is width down a column and 1 to the next column; the result goes
        // back into pixels.
        boxBlur(buffer, pixels, height, width, width, 1);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Averages each pixel with its RADIUS neighbours on both sides along lines of the given length;
     * step moves along a line and lineStep from one line to the next.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges, so count shrinks there: at i = 0 it covers
                // 0..4 and averages 5 pixels instead of 9.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                    int color = in[base + k * step];
                    a += color >>> 24;
                    r += (color >> 16) & 0xFF;
                    g += (color >> 8) & 0xFF;
                    b += color & 0xFF;
                    count++;
                }
                out[base + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
