/*
 * Base activity that publishes each lifecycle step as a LifecycleEvent, so work bound through
 * bindToLifecycle or bindUntilEvent can end at the matching step. It registers a handler with the
 * app in onCreate and removes it in onDestroy. Messages from the app and from scheduleMessage both
 * pass through handleMessage, which calls onAdFinished for the ad-finished id and then onMessage.
 */
package com.solmetor.cleaner;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.phone.clean.tools.research.R;

public abstract class LifecycleActivity extends AppCompatActivity
        implements LifecycleSource<LifecycleEvent> {

    private final LifecycleSubject<LifecycleEvent> lifecycleSubject = LifecycleSubject.create();
    /**
     * Set in onCreate; null before that.
     */
    protected CLApplication app;
    /**
     * Receives the app's messages and the ones this screen schedules for itself.
     */
    private final SafeHandler handler = new SafeHandler() {
        @Override
        public void handleMessage(Message msg) {
            LifecycleActivity.this.handleMessage(msg);
        }
    };

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleBinding<T> bindUntilEvent(@NonNull LifecycleEvent event) {
        // Ends the bound work when the given event is emitted, e.g. PAUSE.
        return LifecycleBinder.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleBinding<T> bindToLifecycle() {
        return ActivityLifecycleBinder.bindActivity(lifecycleSubject);
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        app = CLApplication.getInstance();
        // Registered here and unregistered in onDestroy; between the two, the app can deliver
        // messages to this screen.
        app.registerHandler(handler);
        lifecycleSubject.onNext(LifecycleEvent.CREATE);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(LifecycleEvent.START);
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(LifecycleEvent.RESUME);
        onResumeHook();
    }

    @Override
    @CallSuper
    protected void onPause() {
        // Pause, stop and destroy emit their event before calling super, so bound work ends before
        // the platform carries out that step.
        lifecycleSubject.onNext(LifecycleEvent.PAUSE);
        onPauseHook();
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(LifecycleEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        // Unregistering and then clearing pending messages means nothing, scheduled messages
        // included, is delivered after destroy.
        app.unregisterHandler(handler);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Runs at the end of onResume.
     */
    protected void onResumeHook() {
    }

    /**
     * Runs at the start of onPause.
     */
    protected void onPauseHook() {
    }

    /**
     * Every message reaches this first. The ad-finished message calls onAdFinished; every message
     * then goes to onMessage.
     */
    public void handleMessage(Message msg) {
        if (msg.what == R.id.ad_finished) {
            onAdFinished();
        }
        onMessage(msg);
    }

    public void onMessage(Message msg) {
    }

    /**
     * Called when the ad this screen shows has closed.
     */
    protected void onAdFinished() {
    }

    protected void scheduleMessage(int what) {
        scheduleMessage(what, 0);
    }

    /**
     * Replaces a pending message what with one delivered to handleMessage after delayMs.
     */
    protected void scheduleMessage(int what, long delayMs) {
        // Removing first keeps at most one pending message per id, so scheduling the same id again
        // restarts its delay; a delay of 0 queues it for the handler's next turn.
        handler.removeMessages(what);
        handler.sendEmptyMessageDelayed(what, delayMs);
    }

    /**
     * Drops any pending message with this id; nothing happens if none is queued.
     */
    protected void cancelMessage(int what) {
        handler.removeMessages(what);
    }

}
