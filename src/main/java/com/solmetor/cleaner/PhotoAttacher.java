/*
 * Handles pinch-zoom, drag and tap for an ImageView with three matrices: baseMatrix fits the
 * drawable into the padded view, zoomMatrix holds the user's zoom and pan, and drawMatrix is their
 * product, set on the view. Gesture callbacks change zoomMatrix and then call applyMatrix, which
 * pulls the picture back into bounds before drawing. update must run once the view has a size and
 * a drawable; otherwise the fit stays identity.
 */
package com.solmetor.cleaner;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Gestures of a PhotoView: the picture is fitted into the view; while zoomable, a pinch zooms it
 * (1x to 4x around the fingers) and a drag moves a zoomed picture within its bounds. A single tap
 * is reported to the OnViewTapListener with the tap's view coordinates.
 */
public class PhotoAttacher implements View.OnTouchListener {
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean zoomable = true;
    private OnViewTapListener onViewTapListener;

    public PhotoAttacher(ImageView imageView) {
        this.imageView = imageView;
        // MATRIX makes the view draw with the matrix from applyMatrix instead of fitting the
        // picture itself.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // Scale comes from zoomMatrix alone, so 1 means the fitted size.
                        float scale = getScale();
                        float factor = detector.getScaleFactor();
                        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                        // Example: at scale 3.5 a pinch of 1.5 would give 5.25; the target clamps
                        // to 4, so the applied factor is 4 / 3.5, about 1.14.
                        factor = target / scale;
                        zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        applyMatrix();
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        // No panning while zoom is off or a pinch is running, so two fingers do
                        // not also drag the picture.
                        if (!zoomable || scaleDetector.isInProgress()) {
                            return false;
                        }
                        // Scroll distances point opposite to the finger's motion, so negating them
                        // moves the picture with the finger.
                        zoomMatrix.postTranslate(-distanceX, -distanceY);
                        applyMatrix();
                        return true;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // Taps are reported even while zoom is off.
                        if (onViewTapListener != null) {
                            onViewTapListener.onViewTap(PhotoAttacher.this.imageView, e.getX(), e.getY());
                        }
                        return true;
                    }
                });
    }

    /**
     * Turning zoom off puts the picture back to its fitted size.
     */
    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            zoomMatrix.reset();
        }
        // update refits the picture and clears any zoom, whether zoom was turned on or off.
        update();
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        onViewTapListener = listener;
    }

    /**
     * Fits a new drawable or a new view size: centred, whole picture visible, zoom reset.
     */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        int viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        zoomMatrix.reset();
        // Without a drawable, a laid-out size or an intrinsic size, baseMatrix stays identity, so
        // any picture is drawn at its intrinsic size without centring.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(
                    new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (zoomable) {
            scaleDetector.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        // Returning true claims every touch sequence, so later moves arrive here and the
        // ImageView's own click handling never runs.
        return true;
    }

    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the zoomed picture over the view: a side smaller than the view is centred, a larger
     * one may not show a gap at either edge.
     */
    private void applyMatrix() {
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            // This first product only measures where the picture lands. It is rebuilt below once
            // the correction is in zoomMatrix, so the correction lasts into later gestures.
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(zoomMatrix);
            displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(displayRect);
            float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            zoomMatrix.postTranslate(correction(displayRect.left, displayRect.right, viewWidth),
                    correction(displayRect.top, displayRect.bottom, viewHeight));
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    private static float correction(float start, float end, float viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            // Example: view 1000, picture 100..700 gives (1000 - 600) / 2 - 100 = 100, moving it
            // to 200..800, centred.
            return (viewSize - size) / 2 - start;
        }
        if (start > 0) {
            // A larger picture starting at 50 gets -50, pulling its left edge to 0.
            return -start;
        }
        if (end < viewSize) {
            // One ending at 500 in a 1000 view gets 500, pushing its right edge to 1000.
            return viewSize - end;
        }
        return 0;
    }
}
