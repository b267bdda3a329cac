/*
 * Shrinks text into a zlib stream at best compression, primed with a shared dictionary, and
 * returns the stream as single-line Base64.
 */
package com.solmetor.cleaner;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;

public final class LogCompressor {

    private LogCompressor() {
    }

    /**
     * Deflates the text's UTF-8 bytes with the key as the preset dictionary; the result is
     * Base64.
     */
    public static String compress(String text, String key) {
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        try {
            // The dictionary must be set before the input; the inflating side must supply the same
            // key bytes when it asks for them.
            deflater.setDictionary(key.getBytes(StandardCharsets.UTF_8));
            deflater.setInput(text.getBytes(StandardCharsets.UTF_8));
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (!deflater.finished()) {
                // Each pass writes only the byte count that deflate produced.
                out.write(buffer, 0, deflater.deflate(buffer));
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } finally {
            // end frees the native zlib memory even when compression throws.
            deflater.end();
        }
    }
}
