/*
 * Wraps click handling in a guard. onClick is final and forwards to onViewClick only while
 * enabled, and each forwarded click schedules re-enabling on the main looper.
 */
package com.solmetor.cleaner;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Click listener of the *_ViewBinding classes. After a click it ignores further clicks until the
 * main loop has run once more, so a double tap landing in one frame opens a screen only once.
 */
public abstract class OnViewClickListener implements View.OnClickListener {

    /**
     * Bound to the main looper, so the re-enable runs on the thread that delivers clicks.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean enabled = true;

    /**
     * Posted on the main loop, not on the view, so it also runs while the view is detached.
     */
    private final Runnable enableAgain = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            // Posted before onViewClick, so the listener is re-enabled even if onViewClick throws.
            mainHandler.post(enableAgain);
            onViewClick(v);
        }
    }

    public abstract void onViewClick(View v);
}
