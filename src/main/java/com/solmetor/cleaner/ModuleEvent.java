/*
 * Wraps one object of any type, set at construction; receivers cast getData to what they expect.
 */
package com.solmetor.cleaner;

/**
 * An event between the modules, carrying its data.
 */
public class ModuleEvent {

    private final Object data;

    public ModuleEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
