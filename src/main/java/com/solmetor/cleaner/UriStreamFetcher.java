/*
 * Supplies LocalUriFetcher with the two stream-specific steps: opening the Uri through
 * ContentResolver.openInputStream and closing the returned stream.
 */
package com.solmetor.cleaner;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a content:, file: or android.resource: Uri as a stream through the ContentResolver.
 */
public class UriStreamFetcher extends LocalUriFetcher<InputStream> {

    public UriStreamFetcher(Context context, Uri uri) {
        super(context, uri);
    }

    @Override
    protected InputStream loadResource(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException {
        InputStream is = contentResolver.openInputStream(uri);
        // openInputStream can return null, for instance when the provider has crashed; throwing
        // here means callers get either a stream or an exception.
        if (is == null) {
            throw new FileNotFoundException("No stream for " + uri);
        }
        return is;
    }

    @Override
    protected void close(InputStream data) throws IOException {
        data.close();
    }
}
