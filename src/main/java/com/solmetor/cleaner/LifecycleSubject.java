/*
 * Pushes each event synchronously to every current listener on the caller's thread and keeps the
 * latest event; the handle that subscribe returns removes that listener when disposed.
 */
package com.solmetor.cleaner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Emits lifecycle events to its listeners and remembers the last one.
 */
public class LifecycleSubject<E> {

    /**
     * Copy-on-write, so a listener may dispose itself during onNext, as the listener from
     * LifecycleBinder does.
     */
    private final List<EventConsumer<? super E>> listeners = new CopyOnWriteArrayList<>();
    private volatile E value;

    public static <E> LifecycleSubject<E> create() {
        return new LifecycleSubject<>();
    }

    public void onNext(E event) {
        // The event is stored before delivery, so listeners that read getValue see this event.
        value = event;
        for (EventConsumer<? super E> listener : listeners) {
            try {
                listener.accept(event);
            } catch (Exception e) {
                // A listener that throws is logged, and the remaining listeners still receive the
                // event.
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * The last emitted event, or null before the first.
     */
    public E getValue() {
        return value;
    }

    public EventBus.Subscription subscribe(final EventConsumer<? super E> listener) {
        listeners.add(listener);
        return new EventBus.Subscription() {
            @Override
            public void dispose() {
                listeners.remove(listener);
            }
        };
    }
}
