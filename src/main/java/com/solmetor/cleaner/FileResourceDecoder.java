/*
 * Wraps the given File as a resource without opening or reading it, whatever width and height are
 * asked; a missing file still yields a resource.
 */
package com.solmetor.cleaner;

import java.io.File;

/**
 * Passes a File through unchanged: the resource wraps the very file it was given.
 */
public class FileResourceDecoder implements ResourceDecoder<File, File> {

    @Override
    public Resource<File> decode(File source, int width, int height) {
        // Each call makes a fresh wrapper around the same File object.
        return new FileResource(source);
    }

    @Override
    public String getId() {
        return "";
    }

    static class FileResource implements Resource<File> {
        private final File file;

        FileResource(File file) {
            this.file = file;
        }

        /** A file holds no memory, so it counts as one. */
        @Override
        public int getSize() {
            return 1;
        }

        /** The file belongs to whoever made it, so nothing is freed here. */
        @Override
        public void recycle() {
        }

        @Override
        public File get() {
            return file;
        }
    }
}
