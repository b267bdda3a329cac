/*
 * Creates helper objects on demand: each call makes a new TaskRunner or EventDispatcher, while the
 * SingletonHolder is made once and then cached.
 */
package com.solmetor.cleaner;

import java.util.HashMap;
import java.util.Map;

public class ComponentRegistry extends AdRegistry {

    /**
     * Keyed by simple class name; only the SingletonHolder is stored here.
     */
    private Map<String, BaseComponent> instances = new HashMap<>();

    public TaskRunner createTaskRunner() {
        return new TaskRunner();
    }

    public EventDispatcher createEventDispatcher() {
        return new EventDispatcher();
    }

    /**
     * synchronized so two threads cannot both find the slot empty and store different instances.
     */
    public synchronized SingletonHolder getSingletonHolder() {
        String clsName = SingletonHolder.class.getSimpleName();
        SingletonHolder singletonHolder = (SingletonHolder) instances.get(clsName);
        if (singletonHolder == null) {
            singletonHolder = new SingletonHolder();
            instances.put(clsName, singletonHolder);
        }
        return singletonHolder;
    }
}
