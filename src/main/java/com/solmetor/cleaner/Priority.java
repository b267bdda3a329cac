/*
 * Load priority levels, ordered so IMMEDIATE has the lowest ordinal.
 */
package com.solmetor.cleaner;

/**
 * How urgently a load is wanted, most urgent first.
 */
public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
