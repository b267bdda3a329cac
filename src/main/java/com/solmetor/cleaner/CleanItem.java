/*
 * Mutable holder for a found file, its group index and its selection flag. The file and type
 * setters return this so they can be chained; setSelected returns nothing.
 */
package com.solmetor.cleaner;

/**
 * Something a scan found that can be cleaned: its file, the junk group it belongs to (0..3, as
 * ListHolder indexes them) and whether it is selected for cleaning.
 */
public abstract class CleanItem implements Selectable {
    private FileInfo fileInfo;
    /**
     * Stays 0, the app cache group, until setType is called.
     */
    private int type;
    private boolean selected;

    public FileInfo getFileInfo() {
        return fileInfo;
    }

    public CleanItem setFileInfo(FileInfo fileInfo) {
        this.fileInfo = fileInfo;
        return this;
    }

    public int getType() {
        return type;
    }

    public CleanItem setType(int type) {
        this.type = type;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
