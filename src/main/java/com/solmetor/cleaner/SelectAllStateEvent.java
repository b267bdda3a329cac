package com.solmetor.cleaner;

/**
 * Selection state of the booster's app list: all selected, or only some. Both false means none.
 */
public class SelectAllStateEvent {
    private final boolean allSelected;
    private final boolean someSelected;

    public SelectAllStateEvent(boolean allSelected, boolean someSelected) {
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
