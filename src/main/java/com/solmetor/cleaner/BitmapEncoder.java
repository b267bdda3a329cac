/*
 * Compresses the pixels of a bitmap resource into a stream. The format depends on whether the
 * bitmap has an alpha channel, and the encoder names itself with a fixed id.
 */
package com.solmetor.cleaner;

import android.graphics.Bitmap;

import java.io.OutputStream;

/**
 * Writes a Bitmap compressed: PNG when it has alpha, so transparency survives, otherwise JPEG.
 */
public class BitmapEncoder implements ResourceEncoder<Bitmap> {
    private static final int JPEG_QUALITY = 90;

    @Override
    public boolean encode(Resource<Bitmap> resource, OutputStream os) {
        Bitmap bitmap = resource.get();
        // The quality value matters only for JPEG, because PNG is lossless and ignores it.
        return bitmap.compress(getFormat(bitmap), JPEG_QUALITY, os);
    }

    @Override
    public String getId() {
        return "BitmapEncoder";
    }

    private static Bitmap.CompressFormat getFormat(Bitmap bitmap) {
        return bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    }
}
