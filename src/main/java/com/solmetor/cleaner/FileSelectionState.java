/*
 * Carries a file list's all-selected and some-selected flags to the base selection state
 * unchanged.
 */
package com.solmetor.cleaner;

/**
 * Selection state of a file list: all selected, or only some. Both false means none.
 */
public class FileSelectionState extends SelectionState {

    public FileSelectionState(boolean allSelected, boolean someSelected) {
        super(allSelected, someSelected);
    }
}
