/*
 * Loads one asset for the image loader's fetch cycle. loadData opens the stream and keeps it,
 * cleanup closes that same stream afterwards, and getId names the data by its asset path.
 */
package com.solmetor.cleaner;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a file of the app's assets as a stream.
 */
public class AssetStreamFetcher implements DataFetcher<InputStream> {
    private static final String TAG = "AssetStreamFetcher";

    private final AssetManager assetManager;
    private final String assetPath;
    private InputStream data;

    public AssetStreamFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public InputStream loadData(Priority priority) throws IOException {
        // The stream is kept in data so cleanup can close the one that was handed out; priority
        // plays no part.
        data = assetManager.open(assetPath);
        return data;
    }

    @Override
    public void cleanup() {
        if (data != null) {
            try {
                data.close();
            } catch (IOException e) {
                // A failed close is not passed on; it is logged only when verbose logging is on
                // for this tag.
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Failed to close data", e);
                }
            }
        }
    }

    /** An asset opens at once, so there is nothing to give up. */
    @Override
    public void cancel() {
    }

    /**
     * The asset path alone identifies the data, so two fetchers for the same path share one id.
     */
    @Override
    public String getId() {
        return assetPath;
    }
}
