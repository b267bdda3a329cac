package com.solmetor.cleaner;

/**
 * One image of a folder's grid, by path, with its selection flag.
 */
public class ImageEntry implements Selectable {
    private final String path;
    private boolean selected;

    public ImageEntry(String path) {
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
