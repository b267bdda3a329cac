/*
 * An ImageView that hands zoom and tap handling to a PhotoAttacher created in its constructor. The
 * attacher's update() is rerun whenever the drawable or the view size changes, and the two setters
 * pass their values straight through to it.
 */
package com.solmetor.cleaner.layout_pro.photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solmetor.cleaner.PhotoAttacher;

/**
 * An ImageView showing the whole picture, with pinch zoom and tap reporting by its PhotoAttacher.
 */
public class PhotoView extends ImageView {
    private PhotoAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created after super returns, so any drawable the superclass sets during construction
        // arrives while the field is still null.
        attacher = new PhotoAttacher(this);
    }

    public void setZoomable(boolean zoomable) {
        attacher.setZoomable(zoomable);
    }

    public void setOnViewTapListener(PhotoAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Null while the ImageView constructor sets a drawable from the layout.
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // By this point the constructor has finished, so the attacher exists.
        attacher.update();
    }
}
