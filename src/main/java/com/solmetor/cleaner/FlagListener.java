package com.solmetor.cleaner;

/**
 * Listener that CategoryFlags keeps.
 */
public interface FlagListener {
}
