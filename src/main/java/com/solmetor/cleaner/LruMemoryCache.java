/*
 * Keeps a running total of resource sizes alongside an access-ordered map. put adds an entry, then
 * evicts from the least recently used end until the total fits; trim and clear reuse the same
 * eviction loop with a smaller target.
 */
package com.solmetor.cleaner;

import android.content.ComponentCallbacks2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A {@link MemoryCache} that holds resources up to a total size (the sum of
 * {@link Resource#getSize()}) and drops the least recently put ones first. Every resource the
 * cache drops on its own (to stay within its size, on trim or clear) goes to the listener; one
 * taken out with {@link #remove} or displaced by {@link #put} goes back to the caller instead.
 * Not thread-safe: use it from one thread.
 */
public class LruMemoryCache implements MemoryCache {
    /**
     * true selects access order, so putting a key again moves it to the tail, and iteration starts
     * at the eldest entry.
     */
    private final Map<Key, Resource<?>> cache = new LinkedHashMap<>(100, 0.75f, true);
    private final int maxSize;
    private int currentSize;
    private ResourceRemovedListener listener;

    public LruMemoryCache(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public Resource<?> remove(Key key) {
        Resource<?> removed = cache.remove(key);
        if (removed != null) {
            currentSize -= removed.getSize();
        }
        return removed;
    }

    @Override
    public Resource<?> put(Key key, Resource<?> resource) {
        // A resource that alone fills the cache would push out everything else; it is dropped
        // instead.
        if (resource.getSize() >= maxSize) {
            // With maxSize 100, a size-100 resource goes straight to the listener and null is
            // returned; any entry already under that key stays.
            notifyRemoved(resource);
            return null;
        }
        Resource<?> previous = cache.put(key, resource);
        currentSize += resource.getSize();
        if (previous != null) {
            // Net change when replacing: a total of 60 with an old entry of 20 and a new one of 30
            // gives 70.
            currentSize -= previous.getSize();
        }
        // Trimming may evict other entries; the displaced previous entry is returned to the
        // caller, not sent to the listener.
        trimToSize(maxSize);
        return previous;
    }

    @Override
    public void clearMemory() {
        trimToSize(0);
    }

    @Override
    public void trimMemory(int level) {
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            // The app is in the background list and likely to be killed: free everything.
            clearMemory();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            // The background level halves the total: at 80 it trims until at most 40 remains.
            trimToSize(currentSize / 2);
        }
    }

    @Override
    public void setResourceRemovedListener(ResourceRemovedListener listener) {
        this.listener = listener;
    }

    private void trimToSize(int size) {
        Iterator<Resource<?>> it = cache.values().iterator();
        while (currentSize > size && it.hasNext()) {
            Resource<?> eldest = it.next();
            // Removing through the iterator avoids ConcurrentModificationException during the
            // walk.
            it.remove();
            currentSize -= eldest.getSize();
            notifyRemoved(eldest);
        }
    }

    private void notifyRemoved(Resource<?> resource) {
        if (listener != null) {
            listener.onResourceRemoved(resource);
        }
    }
}
