/*
 * An immutable pair of flags set at construction. Example: three items with one checked give
 * (false, true), and all three checked give (true, true).
 */
package com.solmetor.cleaner;

/**
 * Check state of the audio list: every item checked, or at least one. Both false means none.
 */
public class CheckState {
    private final boolean allChecked;
    private final boolean anyChecked;

    public CheckState(boolean allChecked, boolean anyChecked) {
        this.allChecked = allChecked;
        this.anyChecked = anyChecked;
    }

    public boolean isAllChecked() {
        return allChecked;
    }

    public boolean isAnyChecked() {
        return anyChecked;
    }
}
