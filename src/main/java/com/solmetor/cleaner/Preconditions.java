/*
 * Returns the value, or throws NullPointerException with the given message when it is null.
 */
package com.solmetor.cleaner;

public final class Preconditions {

    public static <T> T requireNonNull(T t, String message) {
        if (t == null) {
            throw new NullPointerException(message);
        }
        return t;
    }
}
