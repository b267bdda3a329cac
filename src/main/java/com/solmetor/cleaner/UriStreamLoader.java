/*
 * Loads an InputStream for a Uri, and its Factory builds it around a UrlModel-to-InputStream
 * loader taken from the given LoaderFactories. The base class calls buildUriFetcher or
 * buildAssetFetcher. This class answers the first with a UriStreamFetcher, and the second with an
 * AssetStreamFetcher that reads through the application context's AssetManager.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class UriStreamLoader extends BaseUriLoader<InputStream> implements StreamLoader<Uri> {
    public static class Factory implements LoaderFactory<Uri, InputStream> {
        @Override
        public Loader<Uri, InputStream> build(Context context, LoaderFactories multiFactory) {
            return new UriStreamLoader(context, multiFactory.buildLoader(UrlModel.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }

    public UriStreamLoader(Context context, Loader<UrlModel, InputStream> urlLoader) {
        super(context, urlLoader);
    }

    @Override
    protected DataFetcher<InputStream> buildUriFetcher(Context context, Uri uri) {
        return new UriStreamFetcher(context, uri);
    }

    @Override
    protected DataFetcher<InputStream> buildAssetFetcher(Context context, String asset) {
        return new AssetStreamFetcher(context.getApplicationContext().getAssets(), asset);
    }
}
