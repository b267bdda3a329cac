/*
 * Template for one junk scan: run fixes the order of the callbacks, and subclasses supply the walk
 * in scan(). Results and their byte total build up in this object while the walk goes on. cancel
 * may be called from another thread and is seen through a volatile flag.
 */
package com.solmetor.cleaner;

import java.io.File;
import java.util.ArrayList;

/**
 * One scan of a junk group (type 0..3, as ListHolder indexes them), run on a worker thread. A
 * subclass walks its part of storage in scan(), calling visit for each file it looks at and found
 * for each file that is junk; the listener hears of the start, each file, each find, errors and
 * the end (finished or cancelled).
 */
public abstract class ScanTask implements Runnable {
    private final int type;
    private final ScanListener listener;
    private final ArrayList<JunkChild> results = new ArrayList<>();
    /**
     * Replaced on every visit; null until the first one.
     */
    private JunkFileInfo currentFile;
    private long totalSize;
    private volatile boolean cancelled;

    protected ScanTask(int type, ScanListener listener) {
        this.type = type;
        this.listener = listener;
    }

    /** Walks this task's part of storage; returns early once isCancelled(). */
    protected abstract void scan() throws Exception;

    @Override
    public void run() {
        listener.onScanStarted(this);
        try {
            scan();
        } catch (Exception e) {
            // Any exception ends the walk and is reported with code -1; a missing message arrives
            // as the text "null".
            listener.onItemError(this, -1, String.valueOf(e.getMessage()));
        }
        // Exactly one end callback always follows, even after an error. A cancel wins even if
        // scan() ran to its end.
        if (cancelled) {
            listener.onScanCancelled(this);
        } else {
            listener.onScanFinished(this);
        }
    }

    /** The scan is at this file. */
    protected void visit(File file) {
        currentFile = new JunkFileInfo(file);
        listener.onItemStarted(this);
        listener.onScanProgress(this);
    }

    /** The file is junk of this task's group: a new child of the group. */
    protected JunkChild found(FileInfo fileInfo) {
        JunkChild child = new JunkChild(type, fileInfo);
        results.add(child);
        // Example: found files of 100 and 250 bytes leave getTotalSize at 350.
        totalSize += fileInfo.getSize();
        listener.onItemScanned(this);
        return child;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public int getType() {
        return type;
    }

    public JunkFileInfo getCurrentFile() {
        return currentFile;
    }

    /**
     * The live list, not a copy: it keeps growing while the scan runs.
     */
    public ArrayList<JunkChild> getResults() {
        return results;
    }

    /** Bytes of the files found so far. */
    public long getTotalSize() {
        return totalSize;
    }
}
