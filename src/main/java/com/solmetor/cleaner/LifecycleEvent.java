/*
 * Enum ordinals follow the declaration order, so CREATE is 0 and DESTROY is 5.
 */
package com.solmetor.cleaner;

/**
 * The lifecycle callbacks of an activity, in the order they run.
 */
public enum LifecycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
