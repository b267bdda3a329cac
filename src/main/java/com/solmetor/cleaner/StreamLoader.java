package com.solmetor.cleaner;

import java.io.InputStream;

/**
 * A {@link Loader} whose data is an InputStream.
 */
public interface StreamLoader<T> extends Loader<T, InputStream> {
}
