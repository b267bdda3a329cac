/*
 * Immutable value carrying one total twice, as display text and as a byte count; both fields are
 * set once and only read afterwards.
 */
package com.solmetor.cleaner;

/**
 * Total of the selected junk: as shown (e.g. "3.0KB") and in bytes.
 */
public class TotalSizeEvent {
    private final String formatSize;
    private final long size;

    public TotalSizeEvent(String formatSize, long size) {
        this.formatSize = formatSize;
        this.size = size;
    }

    public String getFormatSize() {
        return formatSize;
    }

    public long getSize() {
        return size;
    }
}
