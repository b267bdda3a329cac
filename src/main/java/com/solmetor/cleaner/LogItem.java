/*
 * Holds either text or bytes; each constructor sets the other field to null.
 */
package com.solmetor.cleaner;

/**
 * One log to upload: a text or binary data.
 */
public class LogItem {

    private final String text;
    private final byte[] bytes;

    public LogItem(String text) {
        this.text = text;
        this.bytes = null;
    }

    public LogItem(byte[] bytes) {
        this.text = null;
        this.bytes = bytes;
    }

    public boolean isBinary() {
        // Binary is decided by bytes alone, so an item made from a null array counts as text.
        return bytes != null;
    }

    public String getText() {
        return text;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
