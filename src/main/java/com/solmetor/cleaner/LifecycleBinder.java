/*
 * Creates a binding plus a listener that completes it on the first matching event and then
 * unsubscribes itself.
 */
package com.solmetor.cleaner;

/**
 * Makes bindings that complete on a lifecycle event.
 */
public class LifecycleBinder {

    /**
     * The binding completes the first time subject emits event.
     */
    public static <T, E> LifecycleBinding<T> bindUntilEvent(LifecycleSubject<E> subject, final E event) {
        final LifecycleBinding<T> binding = new LifecycleBinding<>();
        // The one-element array lets the listener reach the subscription, which is only assigned
        // after subscribe returns.
        final EventBus.Subscription[] subscription = new EventBus.Subscription[1];
        subscription[0] = subject.subscribe(new EventConsumer<E>() {
            @Override
            public void accept(E value) {
                if (event.equals(value)) {
                    binding.complete();
                    // Unsubscribing after the match stops later events from reaching this
                    // listener.
                    subscription[0].dispose();
                }
            }
        });
        return binding;
    }
}
