/*
 * Implementers keep their own flag: setSelected changes it and isSelected reads it back.
 */
package com.solmetor.cleaner;

/**
 * An entry that can be selected.
 */
public interface Selectable {
    boolean isSelected();

    void setSelected(boolean selected);
}
