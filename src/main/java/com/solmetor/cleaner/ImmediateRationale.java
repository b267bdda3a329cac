/*
 * Rationale that shows nothing and tells the permission flow to proceed at once.
 */
package com.solmetor.cleaner;

import android.content.Context;

public class ImmediateRationale implements Rationale<Void> {

    @Override
    public void showRationale(Context context, Void data, RationaleCallback callback) {
        callback.proceed();
    }
}
