/*
 * A file entry for a grid image; it adds nothing to path and selection.
 */
package com.solmetor.cleaner;

/**
 * One image of a folder's grid, by path, with its selection flag.
 */
public class ImageEntry extends FileEntry {

    public ImageEntry(String path) {
        super(path);
    }
}
