/*
 * Immutable value passed on a group row tap: both fields are set once in the constructor and
 * exposed only through getters, so handlers cannot change it.
 */
package com.solmetor.cleaner;

/**
 * Tap on a junk group's row: the group and whether it was expanded before the tap.
 */
public class ItemSelectedEvent {
    private final boolean expanded;
    private final int groupPosition;

    public ItemSelectedEvent(boolean expanded, int groupPosition) {
        this.expanded = expanded;
        this.groupPosition = groupPosition;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public int getGroupPosition() {
        return groupPosition;
    }
}
