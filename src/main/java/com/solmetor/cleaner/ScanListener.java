/*
 * Callbacks for reporting a ScanTask: scan start, progress, finish and cancel, plus the start,
 * result and error of each item.
 */
package com.solmetor.cleaner;

public interface ScanListener {

    void onScanFinished(ScanTask task);

    void onScanCancelled(ScanTask task);

    void onItemScanned(ScanTask task);

    void onItemError(ScanTask task, int code, String message);

    void onScanStarted(ScanTask task);

    void onItemStarted(ScanTask task);

    void onScanProgress(ScanTask task);
}
