/*
 * Base fetcher that loads a value for a local Uri through the application's ContentResolver, with
 * subclasses defining how to open and close it. loadData stores the result so cleanup can close it
 * later; cleanup does nothing if loading never produced a value.
 */
package com.solmetor.cleaner;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A base class for fetching data from local storage
 *
 * @param <T> The type of data that will be loaded.
 */
public abstract class LocalUriFetcher<T> implements DataFetcher<T> {

    private final Uri uri;
    private final Context context;
    private T data;

    public LocalUriFetcher(Context context, Uri uri) {
        // Keeping the application context avoids holding on to a shorter-lived context such as an
        // activity.
        this.context = context.getApplicationContext();
        this.uri = uri;
    }

    @Override
    public final T loadData(Priority priority) throws Exception {
        final ContentResolver contentResolver = context.getContentResolver();
        data = loadResource(uri, contentResolver);
        return data;
    }

    @Override
    public void cleanup() {
        if (data != null) {
            try {
                close(data);
            } catch (IOException e) {
                // A close failure is only logged, and only when verbose logging is enabled for
                // this tag.
                if (Log.isLoggable("LocalUriFetcher", Log.VERBOSE)) {
                    Log.v("LocalUriFetcher", "failed to close data", e);
                }
            }
        }
    }

    @Override
    public void cancel() {
        // Do nothing.
    }

    @Override
    public String getId() {
        return uri.toString();
    }

    protected abstract T loadResource(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException;

    protected abstract void close(T data) throws IOException;
}
