package com.solmetor.cleaner;

/**
 * Something with a lifecycle that work can be bound to.
 */
public interface LifecycleSource<E> {

    /**
     * A binding that completes when event is emitted.
     */
    <T> LifecycleBinding<T> bindUntilEvent(E event);

    /**
     * A binding that completes at the end event matching the current state.
     */
    <T> LifecycleBinding<T> bindToLifecycle();
}
