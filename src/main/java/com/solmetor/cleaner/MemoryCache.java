package com.solmetor.cleaner;

/**
 * Cache of resources by Key. put and remove return the displaced resource, or null when none was
 * stored.
 */
public interface MemoryCache {
  /**
   * Listener which is called when a resource is removed from cache.
   */
  interface ResourceRemovedListener {
    /**
     * Called for each resource the cache removes.
     */
    void onResourceRemoved(Resource<?> removed);
  }

  /**
   * Remove the given key from the cache and return its current value (if any).
   *
   * @param key The key to remove.
   */
  Resource<?> remove(Key key);

  /**
   * Add the given key, value pair to the cache and return the the previous value for this key (if any).
   *
   * @param key      The key to add.
   * @param resource The resource to add.
   */
  Resource<?> put(Key key, Resource<?> resource);

  /**
   * Removes all values from the cache.
   */
  void clearMemory();

  /**
   * Tunes the memory cache for the given level.
   *
   * @param level the trim level.
   */
  void trimMemory(int level);

  /**
   * Sets the listener to be notified when a resource is removed from the cache.
   *
   * @param listener the listener to add
   */
  void setResourceRemovedListener(ResourceRemovedListener listener);
}
