/*
 * Immutable: both values are fixed at construction and only read afterwards, so one instance can
 * go to several subscribers.
 */
package com.solmetor.cleaner;

/**
 * Posted when an image of the grid is tapped: whether it was selected before the tap, and how many
 * images are selected now.
 */
public class SelectionInfo {
    private final boolean wasSelected;
    private final int count;

    public SelectionInfo(boolean wasSelected, int count) {
        this.wasSelected = wasSelected;
        this.count = count;
    }

    public boolean wasSelected() {
        return wasSelected;
    }

    public int getCount() {
        return count;
    }
}
