/*
 * Always bound to the main looper, whichever thread constructs it.
 */
package com.solmetor.cleaner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A main-thread handler whose message handling never throws: an exception is logged and the
 * message dropped.
 */
public abstract class SafeHandler extends Handler {

    public SafeHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Only Exception is caught; an Error such as OutOfMemoryError still propagates out of the
        // dispatch.
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
