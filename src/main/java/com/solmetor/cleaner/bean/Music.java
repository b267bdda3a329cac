/*
 * Immutable value for one audio file: the name, path and byte size are set once in the constructor
 * and only read afterwards through getters.
 */
package com.solmetor.cleaner.bean;

/**
 * An audio file on storage: its name, path and size in bytes.
 */
public class Music {
    private final String name;
    private final String path;
    private final long size;

    public Music(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
