/*
 * Single-constant enum passed to ScanCallback.onScanFinished.
 */
package com.solmetor.cleaner;

/**
 * How a BatteryStateView scan ended. A scan stopped with stopScan() reports nothing, so a
 * finished scan is the only outcome.
 */
public enum ScanState {
    FINISHED
}
