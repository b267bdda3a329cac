/*
 * Mutable record whose timestamp is fixed at construction, before any setter runs, and which
 * renders as one tab-separated line.
 */
package com.solmetor.cleaner;

/**
 * One analytics record: category, event and payload.
 */
public class LogEntry {

    private final long time = System.currentTimeMillis();
    private String category;
    private String event;
    private String payload;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        // Fields that were never set print as null.
        return time + "\t" + category + "\t" + event + "\t" + payload;
    }
}
