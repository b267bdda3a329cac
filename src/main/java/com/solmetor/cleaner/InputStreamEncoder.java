/*
 * Copies every byte from the input to the output in 16 KB chunks and reports success as a boolean
 * instead of throwing.
 */
package com.solmetor.cleaner;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies an InputStream to an OutputStream. Neither stream is closed.
 */
public class InputStreamEncoder implements DataEncoder<InputStream> {
    private static final String TAG = "InputStreamEncoder";

    @Override
    public boolean encode(InputStream data, OutputStream os) {
        byte[] buffer = new byte[16 * 1024];
        int read;
        try {
            while ((read = data.read(buffer)) != -1) {
                // Only the count that read returned is written, because the last chunk is usually
                // partial.
                os.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            // An IOException becomes false, and it is logged only when debug logging is enabled
            // for the tag.
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Failed to encode data onto the OutputStream", e);
            }
            return false;
        }
    }

    @Override
    public String getId() {
        return "";
    }
}
