/*
 * Writes caught errors to the platform log at error level under one tag, with the stack trace; a
 * null message is logged as the text "null".
 */
package com.solmetor.cleaner;

import android.util.Log;

/**
 * Logs errors that the app catches and goes on from.
 */
public final class ErrorLogger {

    private static final String TAG = "Cleaner";

    private ErrorLogger() {
    }

    public static void log(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
