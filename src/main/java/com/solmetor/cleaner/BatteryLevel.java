/*
 * Immutable pair; BatteryModel fills total from the broadcast's scale and remaining from its
 * level, so 80 of 100 means 80%.
 */
package com.solmetor.cleaner;

/**
 * The battery's charge: the full scale and what remains of it.
 */
public class BatteryLevel {

    private final double total;
    private final double remaining;

    public BatteryLevel(double total, double remaining) {
        this.total = total;
        this.remaining = remaining;
    }

    public double getTotal() {
        return total;
    }

    public double getRemaining() {
        return remaining;
    }
}
