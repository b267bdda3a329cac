/*
 * Maps each choice to Android's Bitmap.Config. ARGB_8888 takes 4 bytes a pixel with alpha; RGB_565
 * takes 2 bytes without alpha.
 */
package com.solmetor.cleaner;

import android.graphics.Bitmap;

/**
 * The pixel format decoded bitmaps are asked for.
 */
public enum DecodeConfig {
    ARGB_8888(Bitmap.Config.ARGB_8888),
    RGB_565(Bitmap.Config.RGB_565);

    private final Bitmap.Config config;

    DecodeConfig(Bitmap.Config config) {
        this.config = config;
    }

    public Bitmap.Config getConfig() {
        return config;
    }
}
