/*
 * Row state of a junk list group, changed in place as its scan runs.
 */
package com.solmetor.cleaner;

/**
 * A group of the junk list: its title, its size as shown (e.g. "12.0KB"), whether its scan is
 * still running and whether it is selected.
 */
public class FileGroup {
    private String title;
    /**
     * Already formatted for display, not a byte count.
     */
    private String size;
    private boolean loading;
    private boolean selected;

    /**
     * A new group starts as loading, with size "0B" and unselected, until its scan sets the size
     * text and clears loading.
     */
    public FileGroup(String title) {
        this.title = title;
        this.size = "0B";
        this.loading = true;
    }

    public String getTitle() {
        return title;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
