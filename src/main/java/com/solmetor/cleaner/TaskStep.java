/*
 * Abstract base for group steps: it keeps an id through CategoryItem plus a fixed name, and leaves
 * prepare and start to subclasses, both of which may fail with TaskException.
 */
package com.solmetor.cleaner;

/**
 * One step of a SequentialTaskGroup: prepared, then started with the listener that hears of its
 * start, end, cancel or error.
 */
public abstract class TaskStep extends CategoryItem {

    private final String name;

    public TaskStep(String id, String name) {
        super(id);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract void prepare() throws TaskException;

    public abstract void start(StepListener listener) throws TaskException;
}
