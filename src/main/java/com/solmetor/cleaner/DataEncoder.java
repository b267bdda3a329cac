/*
 * Contract for writing typed data to a stream, reporting success as a boolean, with an id.
 */
package com.solmetor.cleaner;

import java.io.OutputStream;

/**
 * Writes data of type {@code T} to an OutputStream.
 */
public interface DataEncoder<T> {
    /** Returns true when the whole of the data was written. */
    boolean encode(T data, OutputStream os);

    String getId();
}
