/*
 * Wraps a bitmap with two kinds of ownership: a count of the views showing it and a flag for the
 * memory cache. It recycles the bitmap once the count is zero and the flag is clear. Recycling
 * first offers the bitmap to the pool and frees it only when the pool refuses it.
 */
package com.solmetor.cleaner;

import android.graphics.Bitmap;

/**
 * A decoded Bitmap whose pixels go back to a {@link BitmapPool} when it is recycled. ImageLoader
 * counts the views showing it and whether the memory cache keeps it, and recycles it once neither
 * does; those counts are touched on the main thread only.
 */
public class BitmapResource implements Resource<Bitmap> {
    private final Bitmap bitmap;
    private final BitmapPool pool;
    private int acquired;
    private boolean cached;

    public BitmapResource(Bitmap bitmap, BitmapPool pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    /** Size in bytes. */
    @Override
    public int getSize() {
        return bitmap.getAllocationByteCount();
    }

    @Override
    public void recycle() {
        if (!pool.put(bitmap)) {
            bitmap.recycle();
        }
    }

    @Override
    public Bitmap get() {
        return bitmap;
    }

    /** A view starts showing the bitmap. */
    void acquire() {
        acquired++;
    }

    /** A view stops showing the bitmap. */
    void release() {
        // Example: cached is false and acquired is 1. release drops the count to 0, and the bitmap
        // is recycled.
        if (--acquired == 0 && !cached) {
            recycle();
        }
    }

    /** The memory cache takes the resource in, or lets it go. */
    void setCached(boolean cached) {
        this.cached = cached;
        if (!cached && acquired == 0) {
            recycle();
        }
    }
}
