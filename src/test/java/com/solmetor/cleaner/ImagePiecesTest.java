/*
 * Unit-tests the image pipeline's building blocks one at a time: transcoder lookup, the LRU memory
 * cache and its removal listener, fitCenter drawing into a pooled bitmap, EXIF-aware decoding, and
 * the file loader's stream decoder. Each test builds only the pieces it needs. The helpers key()
 * and file() give cheap cache keys and resources.
 */
package com.solmetor.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode is needed for real JPEG encoding and for reading pixels back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePiecesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void transcoderRegistryGivesUnitForSameClassesAndThrowsForUnknownPair() {
        TranscoderRegistry registry = new TranscoderRegistry();

        // Asking for a class-to-same-class pair returns the shared UnitTranscoder instance. A pair
        // with no registered transcoder throws instead of returning null.
        assertSame(UnitTranscoder.getInstance(), registry.get(Bitmap.class, Bitmap.class));
        assertThrows(IllegalArgumentException.class, () -> registry.get(Bitmap.class, byte[].class));
    }

    @Test
    public void memoryCacheEvictsLeastRecentlyUsedAndReportsEachRemoval() {
        // Sized for three of these file resources, so the fourth put has to evict one.
        LruMemoryCache cache = new LruMemoryCache(3);
        List<Resource<?>> removed = new ArrayList<>();
        cache.setResourceRemovedListener(removed::add);
        Resource<?> a = file("a"), b = file("b"), c = file("c"), d = file("d");
        cache.put(key("a"), a);
        cache.put(key("b"), b);
        cache.put(key("c"), c);
        // Taking a out and putting it back makes it the most recently used, leaving the order b,
        // c, a. The assertion after d shows that this remove() did not reach the listener.
        cache.put(key("a"), cache.remove(key("a")));

        // Putting d evicts b, the least recently used entry, and reports it.
        cache.put(key("d"), d);
        assertEquals(Arrays.asList(b), removed);

        // A moderate trim empties the whole cache and reports the remaining entries from oldest to
        // newest: c, a, d.
        cache.trimMemory(ComponentCallbacks2.TRIM_MEMORY_MODERATE);
        assertEquals(Arrays.asList(b, c, a, d), removed);
    }

    @Test
    public void fitCenterKeepsAspectRatioFromPool() {
        // The pool holds up to 1 MiB. The pooled 100x50 ARGB_8888 bitmap takes 20000 bytes of
        // that.
        BitmapPool pool = new BitmapPool(1 << 20);
        Bitmap pooled = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        pool.put(pooled);

        // Fitting 400x200 into 100x100 scales by 0.25 to 100x50, which is the pooled bitmap's
        // exact size, so fitCenter reuses that object.
        Bitmap fitted = BitmapTransforms.fitCenter(
                Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888), pool, 100, 100);

        assertSame(pooled, fitted);
    }

    @Test
    public void decoderTurnsJpegUprightByExifOrientation() throws Exception {
        // 40x20, red left half, blue right half, tagged "rotate 90 clockwise".
        Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.BLUE);
        // The clip keeps red to the left 20 columns and leaves the right 20 blue.
        canvas.clipRect(0, 0, 20, 20);
        canvas.drawColor(Color.RED);
        File jpeg = folder.newFile("rotated.jpg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(jpeg.getPath());
        // The orientation tag is written into the saved JPEG afterwards, so the pixel data itself
        // stays unrotated.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION,
                String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        BitmapLoaderFactory loaders =
                new BitmapLoaderFactory(new BitmapPool(1 << 20), DecodeConfig.ARGB_8888);
        Bitmap upright;
        try (InputStream in = new FileInputStream(jpeg)) {
            // After a 90-degree clockwise turn, 40x20 becomes 20x40 and the left (red) half moves
            // to the top rows. Hence red at y = 5 and blue at y = 35. JPEG is lossy, so the checks
            // use thresholds above 200 instead of exact colours.
            upright = loaders.getSourceDecoder().decode(in, 0, 0).get();
        }

        assertEquals(20, upright.getWidth());
        assertEquals(40, upright.getHeight());
        assertTrue(Color.red(upright.getPixel(10, 5)) > 200);
        assertTrue(Color.blue(upright.getPixel(10, 35)) > 200);
    }

    @Test
    public void fileLoaderRefusesToDecodeAStream() {
        FileStreamLoaderFactory loaders = new FileStreamLoaderFactory();

        // The stream decoder of the file loader throws an Error, even for an empty stream.
        assertThrows(Error.class, () -> loaders.getSourceDecoder()
                .decode(new ByteArrayInputStream(new byte[0]), 1, 1));
    }

    private static Key key(String id) {
        // Only the id differs between keys. The other fields stay fixed so that equal ids give
        // equal keys.
        return new Key(id, 0, 0, "");
    }

    private static Resource<File> file(String name) {
        // These relative paths are never written to disk. The cache tests only need distinct
        // resources.
        return new FileResourceDecoder().decode(new File(name), 0, 0);
    }
}
