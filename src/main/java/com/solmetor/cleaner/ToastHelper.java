/*
 * Passes ModuleManager.getInstance() as the Toast's Context, so callers need no Context of their
 * own.
 */
package com.solmetor.cleaner;

import android.widget.Toast;

/**
 * Short toasts from anywhere, on the application context.
 */
public class ToastHelper {

    public static void show(String text) {
        Toast.makeText(ModuleManager.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
