/*
 * Thin wrapper that forwards debug messages to Android's Log.d unchanged.
 */
package com.solmetor.cleaner;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtils {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
