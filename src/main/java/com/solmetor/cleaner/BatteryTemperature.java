/*
 * Immutable pair; BatteryModel sets total to MAX_TEMPERATURE (50) and current from tenths, so 305
 * gives 30.5 of 50.
 */
package com.solmetor.cleaner;

/**
 * The battery's temperature in °C (current) against the highest one it may reach (total).
 */
public class BatteryTemperature {

    private final double total;
    private final double current;

    public BatteryTemperature(double total, double current) {
        this.total = total;
        this.current = current;
    }

    public double getTotal() {
        return total;
    }

    public double getCurrent() {
        return current;
    }
}
