/*
 * Describes one file by path, name and byte size, all fixed at construction, with an optional
 * package name set afterwards in builder style.
 */
package com.solmetor.cleaner;

import java.io.File;

/**
 * A file on storage: its path, name and size in bytes, and the package it belongs to (app caches;
 * null otherwise).
 */
public class FileInfo {
    private final String path;
    private final String name;
    private final long size;
    private String packageName;

    public FileInfo(File file) {
        this(file.getAbsolutePath(), file.length());
    }

    public FileInfo(String path, long size) {
        this.path = path;
        // The name is what follows the last '/': "/sdcard/a/b.log" gives "b.log", and a path
        // without '/' is its own name.
        this.name = path.substring(path.lastIndexOf('/') + 1);
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getPackageName() {
        return packageName;
    }

    public FileInfo setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }
}
