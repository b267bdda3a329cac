/*
 * Decodes in passes. A bounds probe on the buffered stream rejects non-images early; the whole
 * stream is then read into memory, and bounds, EXIF orientation and pixels all come from that
 * array. The sample size is computed against the upright size, pixels go into a pooled bitmap when
 * one fits, and any bitmap left unused goes back to the pool.
 */
package com.solmetor.cleaner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image stream into a Bitmap. The image is sampled down by a power of two while it
 * still covers the requested size in both directions, decoded into a bitmap the pool hands out
 * where it can, and turned upright by its EXIF orientation. The stream is read to its end but not
 * closed.
 */
public class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
    private static final String TAG = "StreamBitmapDecoder";
    /** A picture's size stands within this many bytes of its start. */
    private static final int HEAD_LIMIT = 1 << 20;

    private final BitmapPool bitmapPool;
    private final DecodeConfig decodeConfig;

    public StreamBitmapDecoder(BitmapPool bitmapPool, DecodeConfig decodeConfig) {
        this.bitmapPool = bitmapPool;
        this.decodeConfig = decodeConfig;
    }

    @Override
    public Resource<Bitmap> decode(InputStream source, int width, int height) throws IOException {
        // A file that holds no picture (a video, say) is told from its head, not read whole.
        BufferedInputStream head = new BufferedInputStream(source);
        // If the probe reads more than HEAD_LIMIT bytes (1 MiB), the mark is dropped and reset
        // throws IOException.
        head.mark(HEAD_LIMIT);
        BitmapFactory.Options probe = new BitmapFactory.Options();
        probe.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(head, null, probe);
        // A stream that BitmapFactory cannot size returns null, so the caller gets no resource
        // rather than an exception.
        if (probe.outWidth <= 0 || probe.outHeight <= 0) {
            return null;
        }
        // Rewinds to the start so readFully sees the whole image, the probed head included.
        head.reset();
        // Read once, so the bounds pass, the EXIF pass and the pixel pass see the same bytes.
        byte[] data = readFully(head);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds pass fills outWidth and outHeight on the options object that is reused
        // below, and the pool request uses those sizes.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }

        int orientation = getExifOrientation(data);
        int degrees = BitmapTransforms.getExifRotationDegrees(orientation);
        // The requested size is for the upright picture, so a quarter turn swaps the sides compared.
        boolean quarterTurn = degrees == 90 || degrees == 270;
        // Example: a stored 3000x4000 image with a 90-degree EXIF turn is compared as 4000x3000
        // against the target.
        int uprightWidth = quarterTurn ? options.outHeight : options.outWidth;
        int uprightHeight = quarterTurn ? options.outWidth : options.outHeight;
        int sampleSize = getSampleSize(uprightWidth, uprightHeight, width, height);

        Bitmap.Config config = decodeConfig.getConfig();
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = config;
        options.inMutable = true;
        // Pixels are decoded in stored orientation, so the pool is asked for the stored size
        // divided by the sample size; the turn comes after decoding.
        Bitmap reuse = bitmapPool.get(options.outWidth / sampleSize, options.outHeight / sampleSize,
                config);
        options.inBitmap = reuse;
        Bitmap decoded;
        try {
            decoded = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IllegalArgumentException e) {
            // The pooled bitmap did not fit this decode; give it back and decode into a new one.
            if (reuse == null) {
                // Without a pooled bitmap the failure is not about reuse, so it is rethrown.
                throw e;
            }
            bitmapPool.put(reuse);
            reuse = null;
            options.inBitmap = null;
            decoded = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        }
        if (decoded == null) {
            // A failed decode gives the pooled bitmap back, if there is one, and yields no
            // resource.
            if (reuse != null) {
                bitmapPool.put(reuse);
            }
            return null;
        }

        Bitmap upright = BitmapTransforms.applyExifOrientation(decoded, bitmapPool, orientation);
        // When turning made a new bitmap, the decoded one is no longer needed: it goes to the
        // pool, or is recycled if the pool refuses it.
        if (upright != decoded && !bitmapPool.put(decoded)) {
            decoded.recycle();
        }
        return new BitmapResource(upright, bitmapPool);
    }

    @Override
    public String getId() {
        // Two decoders with different configs report different ids.
        return "StreamBitmapDecoder" + decodeConfig.name();
    }

    /** The largest power of two that keeps the sampled picture at least the target size. */
    static int getSampleSize(int sourceWidth, int sourceHeight, int width, int height) {
        if (width <= 0 || height <= 0) {
            return 1;
        }
        // Example: 4000x3000 to 1000x1000 gives min(4,3)=3, whose highest power of two is 2, so
        // 2000x1500 still covers the target. A source smaller than the target gives 0, hence 1.
        int factor = Math.min(sourceWidth / width, sourceHeight / height);
        return factor <= 1 ? 1 : Integer.highestOneBit(factor);
    }

    private static int getExifOrientation(byte[] data) {
        try {
            // An unreadable or absent EXIF block counts as normal orientation, so a metadata
            // failure does not stop decoding.
            return new ExifInterface(new ByteArrayInputStream(data))
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException | RuntimeException e) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Cannot read EXIF orientation", e);
            }
            return ExifInterface.ORIENTATION_NORMAL;
        }
    }

    private static byte[] readFully(InputStream is) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        int read;
        while ((read = is.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        return bytes.toByteArray();
    }
}
