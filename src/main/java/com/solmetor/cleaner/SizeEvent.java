/*
 * Immutable event carrying one double that is fixed at construction.
 */
package com.solmetor.cleaner;

/**
 * Total size of the selected entries, in MB.
 */
public class SizeEvent {
    private final double size;

    public SizeEvent(double size) {
        this.size = size;
    }

    public double getSize() {
        return size;
    }
}
