/*
 * Mutable bitmaps are kept in a list with the oldest first, and currentSize is the sum of their
 * allocation sizes. put appends a bitmap and then evicts from the front until the sum fits maxSize
 * again. A bitmap that passed put's size check is therefore never the one evicted. get scans from
 * the back and hands out the newest exact match. Every public method is synchronized on the pool,
 * which guards the list and the counter together.
 */
package com.solmetor.cleaner;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Keeps bitmaps that are no longer shown so that decodes and transforms can draw into them instead
 * of allocating. Bitmaps are handed out by exact size and config; the pool holds at most maxSize
 * bytes and recycles the least recently added bitmap to make room. Safe to use from any thread.
 */
public class BitmapPool {
    private final int maxSize;
    private final LinkedList<Bitmap> bitmaps = new LinkedList<>();
    private int currentSize;

    public BitmapPool(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * Takes a bitmap of the given size and config out of the pool, cleared to transparent, or
     * returns null when the pool holds none.
     */
    public synchronized Bitmap get(int width, int height, Bitmap.Config config) {
        // Newest first, so a bitmap that was just returned is the first one reused.
        for (Iterator<Bitmap> it = bitmaps.descendingIterator(); it.hasNext(); ) {
            Bitmap bitmap = it.next();
            if (bitmap.getWidth() == width && bitmap.getHeight() == height
                    && bitmap.getConfig() == config) {
                it.remove();
                currentSize -= bitmap.getAllocationByteCount();
                // Clears the previous image, so the caller starts from transparent pixels.
                bitmap.eraseColor(Color.TRANSPARENT);
                return bitmap;
            }
        }
        return null;
    }

    /**
     * Takes a bitmap back. Returns false, keeping nothing, for a bitmap the pool cannot reuse
     * (recycled, immutable or larger than the whole pool); the caller then still owns it.
     */
    public synchronized boolean put(Bitmap bitmap) {
        int size = bitmap.getAllocationByteCount();
        if (bitmap.isRecycled() || !bitmap.isMutable() || size > maxSize) {
            return false;
        }
        bitmaps.addLast(bitmap);
        currentSize += size;
        // Example: maxSize is 8 MB and the pool holds 3 MB and 4 MB. Putting 4 MB gives 11 MB, so
        // the 3 MB bitmap is recycled, leaving 8 MB, and the loop stops.
        trimToSize(maxSize);
        return true;
    }

    /** Recycles every bitmap the pool holds. */
    public synchronized void clearMemory() {
        trimToSize(0);
    }

    private void trimToSize(int size) {
        while (currentSize > size) {
            Bitmap removed = bitmaps.removeFirst();
            currentSize -= removed.getAllocationByteCount();
            removed.recycle();
        }
    }
}
