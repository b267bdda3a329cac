/*
 * Immutable pair of flags set in the constructor; MemoryBoostPresenter.showState turns it into a
 * SelectAllStateEvent with the same two values in the same order.
 */
package com.solmetor.cleaner;

/**
 * Selection state a process or app list's header posts: every entry selected, or only some.
 * Both false means none is selected or the list is empty.
 */
public class OptimizeState {
    private final boolean groupSelected;
    private final boolean childSelected;

    public OptimizeState(boolean groupSelected, boolean childSelected) {
        this.groupSelected = groupSelected;
        this.childSelected = childSelected;
    }

    /** The whole list is selected. */
    public boolean hasGroupSelected() {
        return groupSelected;
    }

    /** Some, but not all, entries are selected. */
    public boolean hasChildSelected() {
        return childSelected;
    }
}
