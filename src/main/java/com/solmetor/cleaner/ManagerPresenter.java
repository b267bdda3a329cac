package com.solmetor.cleaner;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app, audio, video and picture managers' presenters: slow work runs on its own
 * thread and its result reaches the view on the main thread (dropped once the view is detached);
 * bus subscriptions end with the screen.
 */
public abstract class ManagerPresenter<V> extends BasePresenter<V> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<EventBus.Subscription> subscriptions = new ArrayList<>();

    public ManagerPresenter(LifecycleSource<LifecycleEvent> lifecycle) {
        super(lifecycle);
    }

    protected <T> void subscribe(Class<T> type, EventConsumer<T> consumer) {
        subscriptions.add(EventBus.getDefault().toObservable(type).subscribe(consumer));
    }

    protected void runInBackground(Runnable work) {
        new Thread(work, getClass().getSimpleName()).start();
    }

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

    @Override
    public void onDestroy() {
        for (EventBus.Subscription subscription : subscriptions) {
            subscription.dispose();
        }
        subscriptions.clear();
    }
}
