/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package com.solmetor.cleaner;

/**
 * Thrown when a task step can't be prepared or started.
 */
public class TaskException extends Exception {

    public TaskException(String message) {
        super(message);
    }
}
