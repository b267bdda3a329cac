/*
 * Posts Runnables to run after a delay on the main thread, through one shared Handler.
 */
package com.solmetor.cleaner;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class ThreadUtils {

    /**
     * Bound to the main Looper once, at class load, so posting works from any calling thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMs) {
        MAIN.postDelayed(runnable, delayMs);
    }
}
