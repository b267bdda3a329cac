/*
 * Calls proceed at once and shows no user interface, so whatever waits on the callback continues
 * immediately.
 */
package com.solmetor.cleaner;

import android.content.Context;

/**
 * The rationale used when none is given: shows nothing and proceeds.
 */
public class EmptyRationale implements Rationale<Void> {

    @Override
    public void showRationale(Context context, Void data, RationaleCallback callback) {
        callback.proceed();
    }
}
