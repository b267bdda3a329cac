package com.solmetor.cleaner;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * view is set between setView and detachView and is null outside that window.
 */
public abstract class BasePresenter<V> {

    public V view;

    public void setView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    private LifecycleSource<LifecycleEvent> lifecycle;

    public BasePresenter(LifecycleSource<LifecycleEvent> lifecycle) {
        this.lifecycle = lifecycle;
    }

    public LifecycleSource<LifecycleEvent> getLifecycle() {
        return lifecycle;
    }

    public void onDestroy() {
        for (EventBus.Subscription subscription : subscriptions) {
            subscription.dispose();
        }
        subscriptions.clear();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<EventBus.Subscription> subscriptions = new ArrayList<>();

    /** Passes the bus's events of this type to the consumer until onDestroy. */
    protected <T> void subscribe(Class<T> type, EventConsumer<T> consumer) {
        subscriptions.add(EventBus.getDefault().toObservable(type).subscribe(consumer));
    }

    /** Runs slow work on its own thread. */
    protected void runInBackground(Runnable work) {
        new Thread(work, getClass().getSimpleName()).start();
    }

    /**
     * Runs on the main thread while the view is set; results that outlive the screen are
     * dropped.
     */
    protected void postToView(final Runnable runnable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    runnable.run();
                }
            }
        });
    }

    public abstract void initialize();

}
