/*
 * Contract for writing a resource's value to a stream; getId names the encoder.
 */
package com.solmetor.cleaner;

import java.io.OutputStream;

/**
 * Writes the value a {@link Resource} wraps to an OutputStream.
 */
public interface ResourceEncoder<T> {
    /** Returns true when the whole of the value was written. */
    boolean encode(Resource<T> resource, OutputStream os);

    String getId();
}
