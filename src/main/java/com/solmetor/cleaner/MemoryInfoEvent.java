/*
 * Immutable value with two doubles, given to the constructor in the order used, total, and read
 * back through getters.
 */
package com.solmetor.cleaner;

/**
 * Memory in use and in total, in GB.
 */
public class MemoryInfoEvent {
    private final double used;
    private final double total;

    public MemoryInfoEvent(double used, double total) {
        this.used = used;
        this.total = total;
    }

    public double getUsed() {
        return used;
    }

    public double getTotal() {
        return total;
    }
}
