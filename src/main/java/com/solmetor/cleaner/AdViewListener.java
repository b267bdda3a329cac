package com.solmetor.cleaner;

/**
 * Listener that a native ad's view may be given.
 */
public interface AdViewListener {
}
