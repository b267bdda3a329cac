/*
 * Shared load-and-delete flow for media managers. loadFiles scans with MediaFiles on a background
 * thread and turns each File into a subclass entry through toEntry. On the view side it then
 * records the total and calls showEntries. deleteFiles deletes in the background and lowers the
 * recorded total by the bytes actually freed. storeTotal, always called inside postToView, keeps
 * totalSize and the Prefs string in step.
 */
package com.solmetor.cleaner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Base of the audio and video managers' presenters: finds the files with the kind's extensions on
 * external storage, keeps their total size in Prefs under the kind's key (formatted) for the
 * result screens, and deletes the chosen files.
 */
public abstract class MediaManagerPresenter<V extends MediaManagerPresenter.MediaView, T> extends BasePresenter<V> {
    /**
     * One of the MediaFiles lists; it decides which files count.
     */
    private final List<String> extensions;
    private final String sizeKey;
    /**
     * Bytes of the listed files: 0 until a load completes, then adjusted by each delete.
     */
    private long totalSize;

    public MediaManagerPresenter(LifecycleSource<LifecycleEvent> lifecycle, List<String> extensions, String sizeKey) {
        super(lifecycle);
        this.extensions = extensions;
        this.sizeKey = sizeKey;
    }

    /** The list entry of a file found. */
    protected abstract T toEntry(File file);

    /** Shows the entries found. */
    protected abstract void showEntries(ArrayList<T> entries);

    public void loadFiles() {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                // toEntry runs here on the background thread, so implementations must not touch
                // views.
                ArrayList<File> files = MediaFiles.find(extensions);
                final ArrayList<T> entries = new ArrayList<>();
                for (File file : files) {
                    entries.add(toEntry(file));
                }
                final long total = MediaFiles.totalSize(files);
                postToView(new Runnable() {
                    @Override
                    public void run() {
                        storeTotal(total);
                        showEntries(entries);
                    }
                });
            }
        });
    }

    /** Deletes the files with these paths, then reports the ones that are gone. */
    public void deleteFiles(HashSet<String> chosenPaths) {
        // Copied so the caller may keep changing its set while the delete runs.
        final HashSet<String> paths = new HashSet<>(chosenPaths);
        runInBackground(new Runnable() {
            @Override
            public void run() {
                long before = MediaFiles.sizeOf(paths);
                final HashSet<String> removed = MediaFiles.delete(paths);
                // Sizes are measured again by path after deleting, and files still present count
                // the same. So freed is the size of the removed ones: 30 MB chosen with a 10 MB
                // file surviving gives 30 - 10 = 20 MB freed.
                final long freed = before - MediaFiles.sizeOf(paths);
                postToView(new Runnable() {
                    @Override
                    public void run() {
                        // Subtracts from the total stored by the last load, so the Prefs string
                        // reflects what is left.
                        storeTotal(totalSize - freed);
                        view.onDeleteSuccess(removed);
                    }
                });
            }
        });
    }

    private void storeTotal(long total) {
        totalSize = total;
        // Stored formatted, so readers get display text rather than a byte count.
        Prefs.getInstance().putString(sizeKey, FileSizeFormatter.format(total).toString());
    }

    /** What both managers' screens are told after a delete. */
    public interface MediaView {
        void onDeleteSuccess(HashSet<String> deletedPaths);
    }
}
