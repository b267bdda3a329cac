/*
 * Scans external storage for media by extension and removes files by path. find walks the tree
 * recursively through collect, while list looks at one folder only. Both compare each file's
 * extension, as produced by extension, against one of the three lists. totalSize, sizeOf and
 * delete then work on the results by File or by path. Nothing is cached: every call reads the file
 * system again.
 */
package com.solmetor.cleaner;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Finds the audio, video and image files on external storage by their extensions, and deletes
 * files by path, for the audio, video and picture managers. Slow: call off the main thread.
 */
public final class MediaFiles {
    /**
     * Fixed-size lists from Arrays.asList: adding or removing entries throws. Entries are lower
     * case to match what extension returns.
     */
    public static final List<String> AUDIO = Arrays.asList(
            "mp3", "wav", "aac", "m4a", "ogg", "oga", "flac", "amr", "wma", "mid", "midi", "ape", "opus");
    public static final List<String> VIDEO = Arrays.asList(
            "mp4", "3gp", "mkv", "avi", "mov", "wmv", "flv", "webm", "m4v", "mpg", "mpeg", "ts");
    public static final List<String> IMAGE = Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "webp");

    private MediaFiles() {
    }

    /**
     * The files under external storage whose extension is one of these, sorted by path. Hidden
     * folders (".thumbnails" and the like) are left out.
     */
    public static ArrayList<File> find(List<String> extensions) {
        ArrayList<File> found = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), extensions, found);
        Collections.sort(found);
        return found;
    }

    /** The files directly in this folder whose extension is one of these, sorted by path. */
    public static ArrayList<File> list(File dir, List<String> extensions) {
        ArrayList<File> found = new ArrayList<>();
        // listFiles answers null when dir is not a folder or cannot be read, which gives an empty
        // list. Subfolders are never entered here.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && extensions.contains(extension(file))) {
                    found.add(file);
                }
            }
        }
        Collections.sort(found);
        return found;
    }

    /**
     * Depth-first walk; each folder is listed once, and its matches are appended to found in
     * listing order.
     */
    private static void collect(File dir, List<String> extensions, List<File> found) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Only folders are filtered by the leading dot; a hidden file with a listed
                // extension is still collected.
                if (!file.getName().startsWith(".")) {
                    collect(file, extensions, found);
                }
            } else if (extensions.contains(extension(file))) {
                found.add(file);
            }
        }
    }

    /** The lower-case text after the name's last dot, or "" when there is none. */
    public static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Locale.US keeps the case mapping independent of the device language. "Song.MP3" gives
        // "mp3", "a.tar.gz" gives "gz", ".nomedia" gives "nomedia".
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * Sums File.length over the list; a file deleted since the scan adds 0.
     */
    public static long totalSize(List<File> files) {
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        return total;
    }

    /** The total size of the files at these paths; a missing file counts 0. */
    public static long sizeOf(Collection<String> paths) {
        long total = 0;
        for (String path : paths) {
            total += new File(path).length();
        }
        return total;
    }

    /** Deletes the files; answers the paths that are gone afterwards. */
    public static HashSet<String> delete(Collection<String> paths) {
        HashSet<String> removed = new HashSet<>();
        for (String path : paths) {
            File file = new File(path);
            // A path whose delete fails but that no longer exists, such as one removed meanwhile,
            // still counts as removed; one that fails and remains is left out.
            if (file.delete() || !file.exists()) {
                removed.add(path);
            }
        }
        return removed;
    }
}
