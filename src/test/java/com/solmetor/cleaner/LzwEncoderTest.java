/*
 * Checks LzwEncoder by wrapping its output in a minimal GIF89a file and decoding that with
 * BitmapFactory. The test writes the header, logical screen size, a 4-colour global palette and an
 * image descriptor by hand, then the encoder's data, then the trailer. Every pixel must decode
 * back to its palette colour.
 */
package com.solmetor.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode is needed so that BitmapFactory really decodes the GIF.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LzwEncoderTest {

    private static final int[] PALETTE = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFFFF};

    @Test
    public void encodedPixelsDecodeBackAsGif() throws Exception {
        int width = 5;
        int height = 4;
        byte[] pixels = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // (i * 7 / 3) % 4 gives 0, 2, 0, 3, 1, ... for i = 0, 1, 2, 3, 4. All four palette
            // indices appear in no simple run.
            pixels[i] = (byte) ((i * 7 / 3) % PALETTE.length);
        }

        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        // GIF stores the sizes that follow as little-endian 16-bit values, which is why writeShort
        // is used.
        gif.write("GIF89a".getBytes("US-ASCII"));
        writeShort(gif, width);
        writeShort(gif, height);
        gif.write(0x80 | 0x01); // global colour table of 4 entries
        // Background colour index and pixel aspect ratio, both 0.
        gif.write(0);
        gif.write(0);
        for (int color : PALETTE) {
            gif.write((color >> 16) & 0xFF);
            gif.write((color >> 8) & 0xFF);
            gif.write(color & 0xFF);
        }
        // Image descriptor: position (0, 0) and full width and height, then a flags byte of 0 for
        // no local palette and no interlacing.
        gif.write(0x2C);
        writeShort(gif, 0);
        writeShort(gif, 0);
        writeShort(gif, width);
        writeShort(gif, height);
        gif.write(0);
        // The minimum code size of 2 bits covers the 4 palette indices. The encoder writes the
        // image data straight into the same stream.
        new LzwEncoder(width, height, pixels, 2).encode(gif);
        // GIF trailer byte, which ends the file.
        gif.write(0x3B);

        byte[] data = gif.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        assertNotNull(bitmap);
        for (int i = 0; i < pixels.length; i++) {
            // Pixels are in row order, so index i sits at column i % 5 and row i / 5.
            assertEquals("pixel " + i, PALETTE[pixels[i]], bitmap.getPixel(i % width, i / width));
        }
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }
}
