package com.solmetor.cleaner;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.Log;

/**
 * Static helpers that scale, crop and reorient bitmaps by drawing the source through a Matrix onto
 * a Canvas.
 */
public final class BitmapTransforms {

    private static final String TAG = "TransformationUtils";

    /**
     * If necessary scales the given {@link Bitmap} so that either the width
     * of the {@link Bitmap} matches the given width and the height of the
     * {@link Bitmap} is greater than or matches the given height or the height
     * of the {@link Bitmap} matches the given height an the width of the
     * {@link Bitmap} is greater than or equal to the given with, and then
     * crops any excess off the sides or top and bottom of the {@link Bitmap}.
     *
     * @param toReuse An optional {@link Bitmap} to be used to fill and return
     *                to avoid an allocation.
     * @param toCrop  The {@link Bitmap} to scale and crop.
     * @param width   The width in pixels to scale and crop to.
     * @param height  The height in pixels to scale to and crop to.
     */
    public static Bitmap centerCrop(Bitmap toReuse, Bitmap toCrop, int width, int height) {
        // A null source gives null rather than an exception.
        if (toCrop == null) {
            return null;
        } else if (toCrop.getWidth() == width && toCrop.getHeight() == height) {
            // Re-use the original bitmap when it fits exactly.
            return toCrop;
        }

        final float scale;
        final float dx;
        final float dy;
        Matrix m = new Matrix();
        // Cross-multiplying compares aspect ratios without float division. When the source is
        // relatively wider, height is matched and the sides are cropped. For example, 400x200 into
        // 100x100 gives 40000 > 20000, scale 0.5 and a scaled width of 200, so dx = (100 - 200) *
        // 0.5 = -50.
        if (toCrop.getWidth() * height > width * toCrop.getHeight()) {
            scale = (float) height / (float) toCrop.getHeight();
            dx = (width - toCrop.getWidth() * scale) * 0.5f;
            dy = 0;
        } else {
            scale = (float) width / (float) toCrop.getWidth();
            dx = 0;
            dy = (height - toCrop.getHeight() * scale) * 0.5f;
        }
        m.setScale(scale, scale);
        // The offsets are rounded to whole pixels. postTranslate applies after the scale, so dx
        // and dy are in target pixels.
        m.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));

        // A supplied toReuse is drawn over as it is and returned at its own size. The matrix
        // assumes that size is width x height.
        Bitmap result = toReuse;
        if (result == null) {
            result = Bitmap.createBitmap(width, height, getSafeConfig(toCrop));
        }

        // We don't add or remove alpha, so keep the alpha setting of the Bitmap we were given.
        copyHasAlpha(toCrop, result);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        canvas.drawBitmap(toCrop, m, paint);
        return result;
    }

    /**
     * Scales the whole bitmap to fit inside width x height, keeping its aspect ratio, so one side
     * may come out smaller than requested. A null toFit is not handled here.
     */
    public static Bitmap fitCenter(Bitmap toFit, BitmapPool pool, int width, int height) {
        if (toFit.getWidth() == width && toFit.getHeight() == height) {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "requested target size matches input, returning input");
            }
            return toFit;
        }

        // For example, 400x200 into 100x100 gives 0.25 and 0.5. The minimum, 0.25, yields a 100x50
        // target.
        final float widthPercentage = width / (float) toFit.getWidth();
        final float heightPercentage = height / (float) toFit.getHeight();
        final float minPercentage = Math.min(widthPercentage, heightPercentage);

        // The (int) cast truncates toward zero instead of rounding.
        final int targetWidth = (int) (minPercentage * toFit.getWidth());
        final int targetHeight = (int) (minPercentage * toFit.getHeight());

        // A request that only adds room on one side gives factor 1.0. For example, 100x50 into
        // 100x100 keeps 100x50, so the input is returned.
        if (toFit.getWidth() == targetWidth && toFit.getHeight() == targetHeight) {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "adjusted target size matches input, returning input");
            }
            return toFit;
        }

        Bitmap.Config config = getSafeConfig(toFit);
        // The pool may return null, in which case a bitmap of the target size is allocated.
        Bitmap toReuse = pool.get(targetWidth, targetHeight, config);
        Bitmap result = toReuse != null ? toReuse : Bitmap.createBitmap(targetWidth, targetHeight, config);

        copyHasAlpha(toFit, result);

        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "request: " + width + "x" + height);
            Log.v(TAG, "toFit:   " + toFit.getWidth() + "x" + toFit.getHeight());
            Log.v(TAG, "toReuse: " + result.getWidth() + "x" + result.getHeight());
            Log.v(TAG, "minPct:   " + minPercentage);
        }

        Canvas canvas = new Canvas(result);
        Matrix matrix = new Matrix();
        matrix.setScale(minPercentage, minPercentage);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        canvas.drawBitmap(toFit, matrix, paint);
        return result;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static void copyHasAlpha(Bitmap source, Bitmap destination) {
        // setHasAlpha exists only from API 12. On older versions, or with a null destination,
        // nothing is copied. source must not be null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1 && destination != null) {
            destination.setHasAlpha(source.hasAlpha());
        }
    }

    public static Bitmap applyExifOrientation(Bitmap toTransform, BitmapPool pool, int orientation) {
        Matrix matrix = new Matrix();
        applyOrientationMatrix(orientation, matrix);

        // Orientations that produce no transform, such as 1 or unknown values, return the input
        // itself.
        if (matrix.isIdentity()) {
            return toTransform;
        }

        // Mapping the source bounds gives the output size. A quarter turn swaps the sides, so
        // 400x200 becomes 200x400.
        RectF newRect = new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight());
        matrix.mapRect(newRect);
        final int newWidth = Math.round(newRect.width());
        final int newHeight = Math.round(newRect.height());

        Bitmap.Config config = getSafeConfig(toTransform);
        Bitmap result = pool.get(newWidth, newHeight, config);
        if (result == null) {
            result = Bitmap.createBitmap(newWidth, newHeight, config);
        }

        // Rotating about the origin moves the content into negative coordinates, and this shift
        // brings it back to (0,0). It must come after mapRect, because newRect is measured with
        // the untranslated matrix.
        matrix.postTranslate(-newRect.left, -newRect.top);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, matrix, paint);

        return result;
    }

    private static Bitmap.Config getSafeConfig(Bitmap bitmap) {
        // getConfig() can be null for formats without a public config, and ARGB_8888 is used then.
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    // Orientation values follow the EXIF orientation tag (2..8).
    static void applyOrientationMatrix(int orientation, Matrix matrix) {
        // set* calls replace the whole matrix and post* calls append to it. Values outside 2..8
        // leave the matrix untouched, so pass a fresh one.
        switch (orientation) {
            case 2:
                matrix.setScale(-1, 1);
                break;
            case 3:
                matrix.setRotate(180);
                break;
            case 4:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case 5:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case 6:
                matrix.setRotate(90);
                break;
            case 7:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case 8:
                matrix.setRotate(-90);
                break;
            default:
                break;
        }
    }

    /**
     * The mirror flag is ignored, so 4, 5 and 7 share degrees with 3, 6 and 8. Unknown values give
     * 0.
     */
    public static int getExifRotationDegrees(int orientation) {
        int rotateDegrees;
        switch (orientation) {
            case 3:
            case 4:
                rotateDegrees = 180;
                break;
            case 5:
            case 6:
                rotateDegrees = 90;
                break;
            case 7:
            case 8:
                rotateDegrees = 270;
                break;
            default:
                rotateDegrees = 0;
        }
        return rotateDegrees;
    }
}
