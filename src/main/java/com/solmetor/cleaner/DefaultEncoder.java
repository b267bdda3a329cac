/*
 * Opens the resource's file and hands the stream to an InputStreamEncoder, reporting false if the
 * file cannot be opened or read.
 */
package com.solmetor.cleaner;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Encodes a File resource by copying the file's bytes. One instance serves everyone.
 */
public final class DefaultEncoder implements ResourceEncoder<File> {
    private static final DefaultEncoder INSTANCE = new DefaultEncoder();

    public static DefaultEncoder get() {
        return INSTANCE;
    }

    private final InputStreamEncoder streamEncoder = new InputStreamEncoder();

    private DefaultEncoder() {
    }

    @Override
    public boolean encode(Resource<File> resource, OutputStream os) {
        // try-with-resources closes the input on every path; the output stream stays open for the
        // caller.
        try (InputStream is = new FileInputStream(resource.get())) {
            return streamEncoder.encode(is, os);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public String getId() {
        return "";
    }
}
