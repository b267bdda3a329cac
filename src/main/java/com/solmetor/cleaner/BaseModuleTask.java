/*
 * Base for a module's tasks: it holds the manager, the module's settings and a log tag, and finish
 * marks the task done.
 */
package com.solmetor.cleaner;

/**
 * A task of a module, run for the module manager with the module's settings.
 */
public abstract class BaseModuleTask {

    protected final ModuleManager manager;
    protected final ModuleConfig moduleConfig;
    protected final String tag;
    /**
     * Volatile, so a finish on one thread is seen by others.
     */
    private volatile boolean finished;

    public BaseModuleTask(ModuleManager manager, ModuleConfig moduleConfig, String tag) {
        this.manager = manager;
        this.moduleConfig = moduleConfig;
        this.tag = tag;
    }

    /**
     * Marks the task as done.
     */
    protected void finish() {
        finished = true;
    }
}
