/*
 * The two answers a Rationale implementation can give its caller.
 */
package com.solmetor.cleaner;

/**
 * The answer to a Rationale: go on with the request, or drop it.
 */
public interface RationaleCallback {
    void proceed();

    void cancel();
}
