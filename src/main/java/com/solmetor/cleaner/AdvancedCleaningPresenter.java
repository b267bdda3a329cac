/*
 * Scans external storage on a background thread for files of at least LARGE_FILE_BYTES, sorts them
 * largest first, and posts them to the view as FileEntry items through postToView. deleteFiles
 * likewise deletes through MediaFiles in the background and posts the deleted set back. initialize
 * turns FileSelectionState events into the view's anySelected flag.
 */
package com.solmetor.cleaner;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * Finds the large files on external storage and deletes the chosen ones, off the main thread.
 */
public class AdvancedCleaningPresenter extends BasePresenter<AdvancedCleaningView> {

    /** Files of this size and up count as large: 10 MB. */
    public static final long LARGE_FILE_BYTES = 10L * 1024 * 1024;

    public AdvancedCleaningPresenter(AdvancedCleaningActivity activity) {
        super(activity);
    }

    @Override
    public void initialize() {
        subscribe(FileSelectionState.class, new EventConsumer<FileSelectionState>() {
            @Override
            public void accept(FileSelectionState state) {
                // Any selection, full or partial, enables delete.
                view.onSelectionChanged(state.isAllSelected() || state.isSomeSelected());
            }
        });
    }

    public void loadLargeFiles() {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                final List<File> found = new ArrayList<>();
                // The whole tree is walked before anything is posted, so the view gets one
                // complete list.
                collect(Environment.getExternalStorageDirectory(), found);
                Collections.sort(found, new Comparator<File>() {
                    @Override
                    public int compare(File a, File b) {
                        // The arguments are swapped to sort in descending order: a 30 MB file
                        // comes before a 12 MB one.
                        return Long.compare(b.length(), a.length());
                    }
                });
                final List<FileEntry> entries = new ArrayList<>();
                for (File file : found) {
                    entries.add(new FileEntry(file.getAbsolutePath()));
                }
                postToView(new Runnable() {
                    @Override
                    public void run() {
                        view.onLargeFilesLoaded(entries);
                    }
                });
            }
        });
    }

    private static void collect(File dir, List<File> found) {
        File[] children = dir.listFiles();
        // listFiles gives null for a directory that cannot be read, and that directory is then
        // skipped.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, found);
            } else if (child.length() >= LARGE_FILE_BYTES) {
                found.add(child);
            }
        }
    }

    /** Deletes the files and reports the paths that are gone. */
    public void deleteFiles(final HashSet<String> paths) {
        // Copied on the caller's thread, so selection changes made while the background delete
        // runs do not affect it.
        final HashSet<String> toDelete = new HashSet<>(paths);
        runInBackground(new Runnable() {
            @Override
            public void run() {
                final HashSet<String> deleted = MediaFiles.delete(toDelete);
                postToView(new Runnable() {
                    @Override
                    public void run() {
                        view.onDeleteSuccess(deleted);
                    }
                });
            }
        });
    }
}
