/*
 * Turns a Uri or path into a bitmap on an ImageView through one shared loader per application
 * context. with gives the loader and load makes a Request, whose builder methods set the
 * transformation, drawables and cache modes. into ties the request to the view through a view tag
 * and waits for a measured size. begin then serves a memory-cache hit at once or hands the request
 * to a two-thread executor, whose run reads the disk cache or the source, transforms, writes the
 * disk cache and posts the result back to the main thread. The pool, memory cache and disk
 * directory are shared by all requests.
 */
package com.solmetor.cleaner;

import android.content.ComponentCallbacks2;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Loads pictures into ImageViews:
 * <pre>
 * ImageLoader.with(context).load("file://" + path).centerCrop().placeholder(id).into(imageView);
 * </pre>
 * A request opens its source through the Uri loader and its fetchers, decodes it sampled to the
 * view's size with {@link BitmapLoaderFactory}'s decoder into bitmaps from a {@link BitmapPool},
 * applies its transformation, and sets the bitmap on the view on the main thread. Results are kept
 * in a {@link MemoryCache} and, encoded, in a disk cache under the app's cache directory. A view's
 * newer request replaces its older one, and the bitmap the view showed goes back to the pool once
 * nothing shows or caches it.
 */
public class ImageLoader {
    private static final String TAG = "ImageLoader";
    private static final String DISK_CACHE_DIR = "image_cache";
    /**
     * 50 MB; trimDiskCache deletes the oldest entries once the directory's files total more.
     */
    private static final long DISK_CACHE_SIZE = 50L * 1024 * 1024;

    private static ImageLoader instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Two daemon worker threads at minimum priority run the loads, so at most two decode at once.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "image-loader");
            thread.setDaemon(true);
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
        }
    });
    private final BitmapPool bitmapPool;
    private final MemoryCache memoryCache;
    private final BitmapLoaderFactory bitmapLoaders;
    private final Loader<Uri, InputStream> uriLoader;
    private final File diskCacheDir;

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext();
        long maxMemory = Runtime.getRuntime().maxMemory();
        // The pool gets a sixteenth and the memory cache an eighth of the heap limit, capped to
        // int: 256 MB gives 16 MB and 32 MB.
        bitmapPool = new BitmapPool((int) Math.min(maxMemory / 16, Integer.MAX_VALUE));
        memoryCache = new LruMemoryCache((int) Math.min(maxMemory / 8, Integer.MAX_VALUE));
        // Whatever the cache evicts is marked as no longer cached, so its bitmap may return to the
        // pool once no view shows it.
        memoryCache.setResourceRemovedListener(new MemoryCache.ResourceRemovedListener() {
            @Override
            public void onResourceRemoved(Resource<?> removed) {
                ((BitmapResource) removed).setCached(false);
            }
        });
        bitmapLoaders = new BitmapLoaderFactory(bitmapPool, DecodeConfig.ARGB_8888);
        LoaderFactories loaderFactories = new LoaderFactories(this.context);
        // Uri-to-stream is the only loader registered, so every source goes through
        // UriStreamLoader's fetchers.
        loaderFactories.register(Uri.class, InputStream.class, new UriStreamLoader.Factory());
        uriLoader = loaderFactories.buildLoader(Uri.class, InputStream.class);
        diskCacheDir = new File(this.context.getCacheDir(), DISK_CACHE_DIR);
        // Memory pressure trims the cache by level; low memory empties both the cache and the
        // pool.
        this.context.registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int level) {
                memoryCache.trimMemory(level);
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }

            @Override
            public void onLowMemory() {
                memoryCache.clearMemory();
                bitmapPool.clearMemory();
            }
        });
    }

    /** The loader of the context's application. */
    public static synchronized ImageLoader with(Context context) {
        // A different application context replaces the instance, so each loader belongs to exactly
        // one application context.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    /** Shows a picture file in the view, sized to the view. */
    public static void display(File file, ImageView view) {
        with(view.getContext()).load(file).into(view);
    }

    /** A Uri ("file://...", "content://...", "file:///android_asset/...") or a plain file path. */
    public Request load(String uriOrPath) {
        Uri uri = Uri.parse(uriOrPath);
        // A string without a scheme is taken as a file path: "/sdcard/a.jpg" becomes a file Uri.
        return new Request(uri.getScheme() == null ? Uri.fromFile(new File(uriOrPath)) : uri);
    }

    public Request load(File file) {
        return new Request(Uri.fromFile(file));
    }

    /**
     * One load into one ImageView. The builder methods and {@link #into} run on the main thread.
     */
    public class Request implements Runnable {
        private final Uri uri;
        /**
         * Empty means no transformation; the name also goes into the cache key.
         */
        private String transformation = "";
        private int placeholderId;
        private int errorId;
        /**
         * By default the transformed result is written to disk and kept in memory.
         */
        private DiskCacheMode diskCacheMode = DiskCacheMode.RESULT;
        private CacheStrategy cacheStrategy = CacheStrategy.MEMORY;

        private ImageView view;
        private int width;
        private int height;
        /**
         * Source id, size and transformation; names the memory entry and, hashed, the disk file.
         */
        private Key key;
        /**
         * Volatile: set on the main thread by clear and read by the loader thread in run.
         */
        private volatile boolean cancelled;
        /**
         * The resource this request acquired for its view, released by clear.
         */
        private BitmapResource shown;

        Request(Uri uri) {
            this.uri = uri;
        }

        /** Scales the picture to fill the view and crops what sticks out. */
        public Request centerCrop() {
            transformation = "centerCrop";
            return this;
        }

        /** Scales the picture to fit inside the view whole, keeping its aspect ratio. */
        public Request fitCenter() {
            transformation = "fitCenter";
            return this;
        }

        /** Shown while loading, and on failure when there is no error drawable. */
        public Request placeholder(int drawableId) {
            placeholderId = drawableId;
            return this;
        }

        /** Shown when the picture cannot be loaded. */
        public Request error(int drawableId) {
            errorId = drawableId;
            return this;
        }

        public Request diskCacheStrategy(DiskCacheMode mode) {
            diskCacheMode = mode;
            return this;
        }

        public Request cacheStrategy(CacheStrategy strategy) {
            cacheStrategy = strategy;
            return this;
        }

        /**
         * Replaces the view's earlier request and starts this one once the view has a size.
         */
        public void into(final ImageView view) {
            this.view = view;
            // The view's tag holds its current request, so a later into finds and cancels this
            // one.
            Request previous = (Request) view.getTag(R.id.image_loader_request);
            view.setTag(R.id.image_loader_request, this);
            // The view lets go of the earlier bitmap before that bitmap may go back to the pool.
            showDrawable(placeholderId);
            if (previous != null) {
                previous.clear();
            }
            // A view already laid out starts now; otherwise a pre-draw listener waits for a
            // non-zero size.
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                begin(view.getWidth(), view.getHeight());
                return;
            }
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself once the view has a size or the request was
                    // cancelled, and returns true so the frame still draws.
                    if (cancelled || (view.getWidth() > 0 && view.getHeight() > 0)) {
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                        if (!cancelled) {
                            begin(view.getWidth(), view.getHeight());
                        }
                    }
                    return true;
                }
            });
        }

        private void begin(int width, int height) {
            this.width = width;
            this.height = height;
            // The same file at 200×200 with centerCrop and at 100×100 are separate entries.
            key = new Key(getSourceId(), width, height, transformation);
            if (cacheStrategy != CacheStrategy.NONE) {
                // Taking the entry out and putting it back marks it as the most recently used.
                Resource<?> cached = memoryCache.remove(key);
                if (cached != null) {
                    memoryCache.put(key, cached);
                    show((BitmapResource) cached);
                    return;
                }
            }
            // A miss, or strategy NONE, sends the request to a loader thread.
            executor.execute(this);
        }

        /** The source, with a file's modification time so that an edited file loads anew. */
        private String getSourceId() {
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
                return uri + "@" + new File(uri.getPath()).lastModified();
            }
            return uri.toString();
        }

        /** Runs on a loader thread. */
        @Override
        public void run() {
            // A request cancelled while queued posts nothing back.
            if (cancelled) {
                return;
            }
            BitmapResource result = null;
            Exception failure = null;
            try {
                // Any exception becomes the failure passed to complete; result and failure are
                // copied to finals for the posted runnable.
                result = load();
            } catch (Exception e) {
                failure = e;
            }
            final BitmapResource loaded = result;
            final Exception error = failure;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    complete(loaded, error);
                }
            });
        }

        private BitmapResource load() throws Exception {
            // With disk caching on, the entry's file is named by the SHA-256 hex of the key's
            // text.
            File cacheFile = diskCacheMode == DiskCacheMode.NONE ? null
                    : new File(diskCacheDir, hash(key.toString()));
            Resource<Bitmap> decoded = null;
            if (cacheFile != null && cacheFile.isFile()) {
                try {
                    decoded = bitmapLoaders.getFileDecoder().decode(cacheFile, width, height);
                    // Reading an entry renews its time, so trimming removes the least recently
                    // read first.
                    cacheFile.setLastModified(System.currentTimeMillis());
                } catch (IOException e) {
                    // An unreadable entry falls through to the source; other exceptions still end
                    // the load.
                    Log.w(TAG, "Unreadable disk cache entry for " + uri, e);
                }
            }
            boolean fromDiskCache = decoded != null;
            if (decoded == null) {
                DataFetcher<InputStream> fetcher = uriLoader.getResourceFetcher(uri, width, height);
                if (fetcher == null) {
                    // A Uri with no fetcher fails the load at once, before any decode.
                    throw new IOException("No loader for " + uri);
                }
                try {
                    decoded = bitmapLoaders.getSourceDecoder()
                            .decode(fetcher.loadData(Priority.NORMAL), width, height);
                } finally {
                    // The fetcher is cleaned up even when decoding throws.
                    fetcher.cleanup();
                }
                if (decoded == null) {
                    // A source the decoder returns null for may still be a video file with a
                    // frame.
                    decoded = videoFrame();
                }
                if (decoded == null) {
                    throw new IOException("Not a picture: " + uri);
                }
            }
            // Both paths go through transform, disk hits included; only a source load writes the
            // disk entry.
            BitmapResource result = transform((BitmapResource) decoded);
            if (cacheFile != null && !fromDiskCache) {
                writeToDiskCache(result, cacheFile);
            }
            return result;
        }

        /**
         * A local video file shows a frame of its own, or null when the file holds none.
         */
        private BitmapResource videoFrame() {
            // Only file Uris can have a frame read; others give null.
            if (!ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                return null;
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(uri.getPath());
                Bitmap frame = retriever.getFrameAtTime();
                return frame == null ? null : new BitmapResource(frame, bitmapPool);
            } catch (RuntimeException e) {
                return null;
            } finally {
                try {
                    // Released in every case; a failure to release is only logged.
                    retriever.release();
                } catch (Exception e) {
                    Log.w(TAG, "Cannot release the retriever of " + uri, e);
                }
            }
        }

        private BitmapResource transform(BitmapResource decoded) {
            Bitmap source = decoded.get();
            Bitmap transformed;
            if ("centerCrop".equals(transformation)) {
                Bitmap.Config config =
                        source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
                // A bitmap already at the view's size asks the pool for nothing.
                boolean fits = source.getWidth() == width && source.getHeight() == height;
                Bitmap toReuse = fits ? null : bitmapPool.get(width, height, config);
                transformed = BitmapTransforms.centerCrop(toReuse, source, width, height);
                // The pool bitmap is returned when the crop didn't use it, and recycled if the
                // pool refuses it.
                if (toReuse != null && toReuse != transformed && !bitmapPool.put(toReuse)) {
                    toReuse.recycle();
                }
            } else if ("fitCenter".equals(transformation)) {
                transformed = BitmapTransforms.fitCenter(source, bitmapPool, width, height);
            } else {
                return decoded;
            }
            // An unchanged bitmap keeps its resource; a new one gets a fresh resource and the
            // decoded one is recycled.
            if (transformed == source) {
                return decoded;
            }
            decoded.recycle();
            return new BitmapResource(transformed, bitmapPool);
        }

        private void writeToDiskCache(BitmapResource result, File cacheFile) {
            // The thread id keeps the two loader threads' temp files apart when both write the
            // same key.
            File temp = new File(diskCacheDir, cacheFile.getName() + "."
                    + Thread.currentThread().getId() + ".tmp");
            try {
                if (!diskCacheDir.isDirectory() && !diskCacheDir.mkdirs()) {
                    return;
                }
                boolean written;
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(temp))) {
                    written = bitmapLoaders.getEncoder().encode(result, os);
                }
                // The entry appears only by rename, so a reader never sees a half-written file;
                // the trim runs after each new entry.
                if (written && temp.renameTo(cacheFile)) {
                    trimDiskCache();
                }
            } catch (IOException e) {
                Log.w(TAG, "Cannot write disk cache entry for " + uri, e);
            } finally {
                // Deletes the temp file when the rename failed or writing stopped; after a rename
                // there is nothing left to delete.
                temp.delete();
            }
        }

        /** Runs on the main thread. */
        private void complete(BitmapResource result, Exception error) {
            if (result == null) {
                // A cancelled request's failure shows nothing, since the view now belongs to a
                // newer request.
                if (!cancelled) {
                    Log.w(TAG, "Cannot load " + uri, error);
                    // With no error drawable the placeholder stays; with neither, the view is
                    // emptied.
                    showDrawable(errorId != 0 ? errorId : placeholderId);
                }
                return;
            }
            if (!cancelled) {
                // A result still goes into the memory cache when cancelled, so a later request for
                // the same key can use it.
                show(result);
            }
            if (cacheStrategy != CacheStrategy.NONE) {
                // Marked first: a resource too big for the cache is let go while it is put.
                result.setCached(true);
                Resource<?> displaced = memoryCache.put(key, result);
                // An older resource under the same key is no longer cached.
                if (displaced != null && displaced != result) {
                    ((BitmapResource) displaced).setCached(false);
                }
            } else if (cancelled) {
                // Cancelled and uncached, the result is held by nothing, so it is recycled here.
                result.recycle();
            }
        }

        private void show(BitmapResource resource) {
            // Each acquire here is matched by the release in clear.
            resource.acquire();
            shown = resource;
            view.setImageBitmap(resource.get());
        }

        private void showDrawable(int drawableId) {
            if (drawableId != 0) {
                view.setImageResource(drawableId);
            } else {
                // No drawable clears the image, so the view stops holding its previous bitmap.
                view.setImageDrawable(null);
            }
        }

        /** The view moved on to another request: stop, and let go of the bitmap shown. */
        private void clear() {
            cancelled = true;
            // Released once: shown is nulled, so a second clear does nothing.
            if (shown != null) {
                shown.release();
                shown = null;
            }
        }
    }

    private void trimDiskCache() {
        // Locked on the directory, so the two loader threads never trim at once.
        synchronized (diskCacheDir) {
            File[] files = diskCacheDir.listFiles();
            if (files == null) {
                return;
            }
            long total = 0;
            for (File file : files) {
                total += file.length();
            }
            if (total <= DISK_CACHE_SIZE) {
                return;
            }
            // Oldest modification first, so the least recently written or read entries go.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(a.lastModified(), b.lastModified());
                }
            });
            // E.g. 52 MB with oldest files of 1.5 MB and 1 MB deletes both, leaving 49.5 MB; a
            // file that won't delete leaves the total unchanged.
            for (int i = 0; i < files.length && total > DISK_CACHE_SIZE; i++) {
                long length = files[i].length();
                if (files[i].delete()) {
                    total -= length;
                }
            }
        }
    }

    private static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two hex digits per byte: 32 bytes give a 64-character name.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
