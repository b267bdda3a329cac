/*
 * Holds the module manager and callback for subclasses; each ModuleEvent of its kind is passed to
 * onEvent.
 */
package com.solmetor.cleaner;

/**
 * A task that handles one kind of module event for the module manager.
 */
public abstract class BaseEventTask {

    protected final ModuleManager manager;
    protected final EventCallback callback;

    public BaseEventTask(ModuleManager manager, EventCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public abstract void onEvent(ModuleEvent data);
}
