/*
 * Not abstract: the single hook has an empty body, so an instance that overrides nothing is valid.
 */
package com.solmetor.cleaner;

/**
 * Told by BatteryStateView when its scan animation has reached the battery level. Overriders
 * pick what they need.
 */
public class ScanCallback {

    public void onScanFinished(ScanState result) {
    }
}
