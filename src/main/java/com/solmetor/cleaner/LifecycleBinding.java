/*
 * A one-way completed flag gates both bind overloads; complete is package-private, so only code in
 * this package can end a binding.
 */
package com.solmetor.cleaner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Work bound to a lifecycle: once the binding completes, bound consumers receive nothing more and
 * bound subscriptions are disposed.
 */
public class LifecycleBinding<T> {

    private final List<EventBus.Subscription> bound = new CopyOnWriteArrayList<>();
    /**
     * Declared volatile so a completion on one thread is seen by consumers running on another
     * thread.
     */
    private volatile boolean completed;

    void complete() {
        // Repeated calls return early, so each subscription is disposed only once.
        if (completed) {
            return;
        }
        completed = true;
        // The copy-on-write list allows this iteration while another thread calls bind.
        for (EventBus.Subscription subscription : bound) {
            subscription.dispose();
        }
        bound.clear();
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * A consumer that forwards to consumer until this binding completes.
     */
    public EventConsumer<T> bind(final EventConsumer<T> consumer) {
        return new EventConsumer<T>() {
            @Override
            public void accept(T value) throws Exception {
                // The flag is checked for each value, so a wrapper made before completion goes
                // silent afterwards without being unsubscribed.
                if (!completed) {
                    consumer.accept(value);
                }
            }
        };
    }

    /**
     * Disposes subscription when this binding completes, or at once if it already has.
     */
    public void bind(EventBus.Subscription subscription) {
        if (completed) {
            subscription.dispose();
        } else {
            bound.add(subscription);
        }
    }
}
