/*
 * Only a distinct type for the booster's list; both flags are stored and read by SelectionState.
 */
package com.solmetor.cleaner;

/**
 * Selection state of the booster's app list: all selected, or only some. Both false means none.
 */
public class SelectAllStateEvent extends SelectionState {

    public SelectAllStateEvent(boolean allSelected, boolean someSelected) {
        super(allSelected, someSelected);
    }
}
