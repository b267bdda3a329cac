/*
 * Immutable pair of flags fixed at construction. Only a protected constructor exists, so every
 * instance is some list's subclass. The two booleans are independent, and nothing here prevents
 * both from being true.
 */
package com.solmetor.cleaner;

/**
 * Selection state of a list: all selected, or only some. Both false means none. Each list posts
 * its own subclass, so a subscriber hears only the lists it asks for.
 */
public abstract class SelectionState {
    private final boolean allSelected;
    private final boolean someSelected;

    protected SelectionState(boolean allSelected, boolean someSelected) {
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
