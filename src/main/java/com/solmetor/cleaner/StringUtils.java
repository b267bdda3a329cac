/*
 * Static helper for null-or-empty checks on any CharSequence, needing no instance.
 */
package com.solmetor.cleaner;

/**
 * String checks.
 */
public class StringUtils {

    /**
     * True for null and "".
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
