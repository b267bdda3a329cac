/*
 * Decodes a file by opening it as a buffered stream and passing that stream, with the requested
 * size, to the wrapped stream decoder.
 */
package com.solmetor.cleaner;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a File by opening it as a stream and handing the stream to a stream decoder.
 */
public class FileStreamDecoder<T> implements ResourceDecoder<File, T> {
    private final ResourceDecoder<InputStream, T> streamDecoder;

    public FileStreamDecoder(ResourceDecoder<InputStream, T> streamDecoder) {
        this.streamDecoder = streamDecoder;
    }

    @Override
    public Resource<T> decode(File source, int width, int height) throws IOException {
        // The stream closes when decode returns, so the wrapped decoder must finish reading inside
        // decode; a missing file fails here with an IOException.
        try (InputStream is = new BufferedInputStream(new FileInputStream(source))) {
            return streamDecoder.decode(is, width, height);
        }
    }

    @Override
    public String getId() {
        return "";
    }
}
