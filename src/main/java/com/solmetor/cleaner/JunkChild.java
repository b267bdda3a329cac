/*
 * Builds a clean item from a type code and its file info through the inherited setters.
 */
package com.solmetor.cleaner;

/**
 * One row under a junk group.
 */
public class JunkChild extends CleanItem {

    public JunkChild(int type, FileInfo fileInfo) {
        setType(type);
        setFileInfo(fileInfo);
    }
}
