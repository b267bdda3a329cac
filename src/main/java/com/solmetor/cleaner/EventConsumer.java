/*
 * Receives each value of a subscription; the bus logs any exception it throws.
 */
package com.solmetor.cleaner;

/**
 * Receives the values of an EventBus.EventObservable.
 */
public interface EventConsumer<T> {
    void accept(T value) throws Exception;
}
