/*
 * Loads picture files into an ImageView through the ImageLoader builder, in the same way the app's
 * adapter does, and checks what the view ends up showing. One test writes a real PNG to external
 * storage and expects a centre-cropped bitmap. The other points at a file that does not exist and
 * expects the error drawable. Both go through load(), which polls the main looper until the
 * placeholder is replaced.
 */
package com.solmetor.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Canvas drawing and PNG encoding produce real pixels, which the pixel
 * assertions read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    private static final int PLACEHOLDER = android.R.drawable.ic_menu_gallery;
    private static final int ERROR = android.R.drawable.ic_delete;

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pictureFileShowsCentreCroppedInImageView() throws Exception {
        // 200x100: red left quarter, green middle half, blue right quarter.
        Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.GREEN);
        // The clip keeps the red fill to columns 0 to 49. Only the single pixel at (199, 50) is
        // set blue.
        canvas.clipRect(0, 0, 50, 100);
        canvas.drawColor(Color.RED);
        picture.setPixel(199, 50, Color.BLUE);
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/wide.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ImageView view = load(file.getPath());

        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Centre-cropping 200x100 into 50x50 scales by 0.5 to 100x50 and cuts 25 columns from each
        // side. That keeps source columns 50 to 149, so no red survives.
        assertEquals(50, shown.getWidth());
        assertEquals(50, shown.getHeight());
        // Only the middle of the picture is left: no red from its left side.
        assertEquals(Color.GREEN, shown.getPixel(5, 25));
        // Shown column 44 maps back to source column (44 + 25) * 2 = 138, and column 5 maps to 60.
        // Both are inside the green band.
        assertEquals(Color.GREEN, shown.getPixel(44, 25));
    }

    @Test
    public void missingFileShowsErrorDrawable() throws Exception {
        ImageView view = load(new File(Environment.getExternalStorageDirectory(), "gone.png").getPath());

        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Compares pixels with sameAs, because the loaded drawable is a different Bitmap object
        // from the one the resource yields.
        assertTrue(shown.sameAs(((BitmapDrawable) context.getDrawable(ERROR)).getBitmap()));
    }

    /** Loads the way SelectableImageAdapter does into a 50x50 view and waits for the outcome. */
    private ImageView load(String path) throws InterruptedException {
        ImageView view = new ImageView(context);
        // The view gets a 50x50 size before loading, so the loader has a target size to crop to.
        view.layout(0, 0, 50, 50);
        ImageLoader.with(context)
                .load("file://" + path)
                .diskCacheStrategy(DiskCacheMode.NONE)
                .centerCrop()
                .placeholder(PLACEHOLDER)
                .error(ERROR)
                .into(view);
        // Whatever the view shows right after into() counts as the placeholder. The loop waits
        // until it changes, for at most 500 rounds of 10 ms. If it times out, the view comes back
        // still showing the placeholder.
        Drawable placeholder = view.getDrawable();
        for (int i = 0; i < 500 && view.getDrawable() == placeholder; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }
}
