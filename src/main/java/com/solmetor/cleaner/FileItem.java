/*
 * Describes one file in a list by path, label and numeric type; setting the path also derives the
 * file name.
 */
package com.solmetor.cleaner;

public class FileItem {
    private String path;
    private String label;
    private String fileName;
    private int type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        // Keeps what follows the last slash, e.g. "/sdcard/a/b.txt" gives "b.txt"; with no slash,
        // index is -1 and the whole path is kept.
        int index = this.path.lastIndexOf("/");
        this.fileName = this.path.substring(index + 1);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFileName() {
        return fileName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
