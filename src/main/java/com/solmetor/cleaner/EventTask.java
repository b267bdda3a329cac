/*
 * Abstract event task that passes its manager and callback to BaseEventTask.
 */
package com.solmetor.cleaner;

public abstract class EventTask extends BaseEventTask {
    public EventTask(ModuleManager manager, EventCallback callback) {
        super(manager, callback);
    }
}
