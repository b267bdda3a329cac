/*
 * An exception whose message puts the source first, then the placement, then the text: placementId
 * "p1", source "s" and message "m" give "s p1: m".
 */
package com.solmetor.cleaner;

/**
 * An ad that could not be loaded, read or shown; the message names the source and placement.
 */
public class AdException extends Exception {

    public AdException(String placementId, String source, String message) {
        super(source + " " + placementId + ": " + message);
    }
}
