package com.solmetor.cleaner;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

/**
 * Emits a LifecycleEvent for each lifecycle callback so that work can be bound to this activity's
 * lifetime.
 */
public abstract class LifecycleActivity extends AppCompatActivity
        implements LifecycleSource<LifecycleEvent> {

    private final LifecycleSubject<LifecycleEvent> lifecycleSubject = LifecycleSubject.create();

    @Override
    @CheckResult
    @NonNull
    public final <T> LifecycleBinding<T> bindUntilEvent(@NonNull LifecycleEvent event) {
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
    }

    @Override
    @CallSuper
    protected void onPause() {
        // Teardown events are emitted before super, and creation events after it. In both cases
        // observers see the activity while it is still fully alive.
        lifecycleSubject.onNext(LifecycleEvent.PAUSE);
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
        super.onDestroy();
    }

}
