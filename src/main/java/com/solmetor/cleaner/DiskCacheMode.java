package com.solmetor.cleaner;

/**
 * Whether ImageLoader keeps the loaded, transformed picture in its disk cache.
 */
public enum DiskCacheMode {
    /** Read and write the transformed result in the disk cache. */
    RESULT,
    /** Skip the disk cache. */
    NONE
}
