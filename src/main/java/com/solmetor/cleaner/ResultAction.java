/*
 * Single-method callback, so a lambda can serve; T is whatever the requester passes back.
 */
package com.solmetor.cleaner;

/**
 * Runs with the outcome of a permission request.
 */
public interface ResultAction<T> {
    void onResult(T data);
}
