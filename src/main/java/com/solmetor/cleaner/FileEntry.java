/*
 * A path with a selection flag; the path is fixed, and the flag starts unselected and changes only
 * through setSelected.
 */
package com.solmetor.cleaner;

/**
 * One file of a file list, by path, with its selection flag.
 */
public class FileEntry implements Selectable {
    private final String path;
    private boolean selected;

    public FileEntry(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
