/*
 * Passes the context given to init straight through to ContextStore.
 */
package com.solmetor.cleaner;

import android.content.Context;

public class ContextHelper {

    public static void init(Context app) {
        ContextStore.init(app);
    }
}
