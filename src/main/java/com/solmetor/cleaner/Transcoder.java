/*
 * Contract with two members: the conversion itself and a String identifier for it.
 */
package com.solmetor.cleaner;

/**
 * Turns a decoded resource of type {@code Z} into a resource of type {@code R}.
 */
public interface Transcoder<Z, R> {
    Resource<R> transcode(Resource<Z> toTranscode);

    String getId();
}
