/*
 * init stores the application context of whatever context it is given, so an activity passed in is
 * not kept.
 */
package com.solmetor.cleaner;

import android.content.Context;

/**
 * Keeps the application context.
 */
public final class ContextStore {

    private static Context context;

    private ContextStore() {
    }

    public static void init(Context app) {
        context = app.getApplicationContext();
    }
}
