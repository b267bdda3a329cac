/*
 * Hook for explaining a permission before asking; the implementation answers through the callback.
 */
package com.solmetor.cleaner;

import android.content.Context;

/**
 * Explains a permission request before it is made. The callback proceeds with or cancels it.
 */
public interface Rationale<T> {
    void showRationale(Context context, T data, RationaleCallback callback);
}
