/*
 * Immutable event. The constructor takes total then used, while getUsed is declared before
 * getTotal, so mind the order at construction.
 */
package com.solmetor.cleaner;

/**
 * Storage in total and in use, in GB. Takes the total first.
 */
public class StorageInfoEvent {
    private final double total;
    private final double used;

    public StorageInfoEvent(double total, double used) {
        this.total = total;
        this.used = used;
    }

    public double getUsed() {
        return used;
    }

    public double getTotal() {
        return total;
    }
}
