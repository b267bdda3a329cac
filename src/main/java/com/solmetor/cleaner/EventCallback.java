package com.solmetor.cleaner;

/**
 * Callback that an event task is given with its module manager.
 */
public interface EventCallback {
}
