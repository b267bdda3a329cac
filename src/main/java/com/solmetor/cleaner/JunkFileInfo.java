/*
 * Adds nothing to FileInfo; the constructor passes the File straight up.
 */
package com.solmetor.cleaner;

import java.io.File;

/**
 * The file a junk scan is at, as its ScanTask reports it.
 */
public class JunkFileInfo extends FileInfo {

    public JunkFileInfo(File file) {
        super(file);
    }
}
