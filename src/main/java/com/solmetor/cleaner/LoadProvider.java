/*
 * Bundles the four codecs one load needs: decoders that read either the raw source or a file, an
 * encoder that saves raw source data, and one that saves the decoded resource.
 */
package com.solmetor.cleaner;

import java.io.File;

/**
 * The decoders and encoders that load a resource of type {@code Z} from data of type {@code T}:
 * straight from the source data, or from a file (such as a disk cache entry).
 *
 * @param <T> The type of the source data.
 * @param <Z> The type of the decoded resource.
 */
public interface LoadProvider<T, Z> {
    ResourceDecoder<File, Z> getFileDecoder();

    ResourceDecoder<T, Z> getSourceDecoder();

    /** Writes the source data out, for example into a disk cache file. */
    DataEncoder<T> getSourceEncoder();

    /** Writes a decoded resource out, for example into a disk cache file. */
    ResourceEncoder<Z> getEncoder();
}
