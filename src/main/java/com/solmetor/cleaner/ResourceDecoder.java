package com.solmetor.cleaner;

import java.io.IOException;

/**
 * Decodes data of type {@code T} into a {@link Resource} of type {@code Z}.
 */
public interface ResourceDecoder<T, Z> {
    /**
     * @param width  the width the result is meant for, or 0 or less for the original size.
     * @param height the height the result is meant for, or 0 or less for the original size.
     * @return the decoded resource, or null when the data cannot be decoded.
     */
    Resource<Z> decode(T source, int width, int height) throws IOException;

    /** Names the decoder and its settings, so results of different decoders are told apart. */
    String getId();
}
