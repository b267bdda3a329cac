package com.solmetor.cleaner;

/**
 * Selection state of a file list: all selected, or only some. Both false means none.
 */
public class FileSelectionState {
    private final boolean allSelected;
    private final boolean someSelected;

    public FileSelectionState(boolean allSelected, boolean someSelected) {
        this.allSelected = allSelected;
        this.someSelected = someSelected;
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public boolean isSomeSelected() {
        return someSelected;
    }
}
