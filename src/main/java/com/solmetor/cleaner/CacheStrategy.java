package com.solmetor.cleaner;

/**
 * Whether ImageLoader keeps a loaded picture in its memory cache.
 */
public enum CacheStrategy {
    /** Look the picture up in the memory cache and keep it there. */
    MEMORY,
    /** Neither look up nor keep: the picture is loaded anew each time. */
    NONE
}
