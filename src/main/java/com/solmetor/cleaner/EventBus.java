/*
 * Delivers posted objects to typed subscribers on the main thread. Post runs delivery at once when
 * called on the main thread, and otherwise queues it through a main-looper handler. toObservable
 * hands out a lazy stream per event class; each subscribe adds a subscriber to the shared list and
 * returns a subscription whose dispose removes it. Delivery walks every subscriber, and each one
 * passes on only events of its class or a subclass.
 */
package com.solmetor.cleaner;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one event bus. A posted event reaches, on the main thread, every subscriber of a class
 * the event is an instance of.
 */
public final class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    /**
     * Copy-on-write, so delivery walks a snapshot while subscribe and dispose run on any thread,
     * even from inside a consumer.
     */
    private final List<Subscriber<?>> subscribers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    public <T> EventObservable<T> toObservable(final Class<T> type) {
        return new EventObservable<T>() {
            @Override
            public Subscription subscribe(EventConsumer<? super T> consumer) {
                final Subscriber<T> subscriber = new Subscriber<>(type, consumer);
                subscribers.add(subscriber);
                return new Subscription() {
                    @Override
                    public void dispose() {
                        // Removes only this subscriber; a second dispose finds nothing and does
                        // nothing.
                        subscribers.remove(subscriber);
                    }
                };
            }
        };
    }

    private void deliver(Object event) {
        for (Subscriber<?> subscriber : subscribers) {
            subscriber.offer(event);
        }
    }

    /** A stream of values that a consumer subscribes to. */
    public interface EventObservable<T> {
        Subscription subscribe(EventConsumer<? super T> consumer);
    }

    /** Ends a subscription, so that its consumer receives nothing more. */
    public interface Subscription {
        void dispose();
    }

    private static final class Subscriber<T> {
        private final Class<T> type;
        private final EventConsumer<? super T> consumer;

        Subscriber(Class<T> type, EventConsumer<? super T> consumer) {
            this.type = type;
            this.consumer = consumer;
        }

        void offer(Object event) {
            // A null event is an instance of no class, so it reaches nobody.
            if (!type.isInstance(event)) {
                return;
            }
            try {
                consumer.accept(type.cast(event));
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }
}
