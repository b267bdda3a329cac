/*
 * The loader's whole decision is made from the Uri's scheme and path in getResourceFetcher.
 * Subclasses build the asset and Uri fetchers; the URL loader is optional, and any other scheme
 * gets null.
 */
package com.solmetor.cleaner;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

/**
 * Picks the fetcher for a Uri by its scheme: file:///android_asset/ paths are read from the
 * assets, content:, file: and android.resource: Uris through the ContentResolver, and http: and
 * https: Uris go to the URL loader (when there is one).
 *
 * @param <T> The type of data the fetchers load.
 */
public abstract class BaseUriLoader<T> implements Loader<Uri, T> {
    private static final String ASSET_PATH_PREFIX = "/android_asset/";

    private final Context context;
    private final Loader<UrlModel, T> urlLoader;

    public BaseUriLoader(Context context, Loader<UrlModel, T> urlLoader) {
        this.context = context;
        this.urlLoader = urlLoader;
    }

    @Override
    public final DataFetcher<T> getResourceFetcher(Uri uri, int width, int height) {
        final String scheme = uri.getScheme();
        final String path = uri.getPath();
        if (ContentResolver.SCHEME_FILE.equals(scheme) && path != null
                && path.startsWith(ASSET_PATH_PREFIX)) {
            // The prefix is stripped to leave the asset name: img/a.png.
            return buildAssetFetcher(context, path.substring(ASSET_PATH_PREFIX.length()));
        }
        if (ContentResolver.SCHEME_FILE.equals(scheme)
                || ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            return buildUriFetcher(context, uri);
        }
        // Without a URL loader, http and https Uris fall through to null.
        if (urlLoader != null && ("http".equals(scheme) || "https".equals(scheme))) {
            return urlLoader.getResourceFetcher(new UrlModel(uri.toString()), width, height);
        }
        // Null means no fetcher can load this Uri.
        return null;
    }

    protected abstract DataFetcher<T> buildUriFetcher(Context context, Uri uri);

    protected abstract DataFetcher<T> buildAssetFetcher(Context context, String asset);
}
