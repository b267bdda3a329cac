/*
 * Registry keyed first by model class and then by data class. buildLoader asks the matching
 * factory for a fresh loader and passes the registry along, so that loader can fetch loaders for
 * other pairs. Lookups use exact classes, with no fallback to superclasses.
 */
package com.solmetor.cleaner;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The registered {@link LoaderFactory} of each model and data class pair.
 */
public class LoaderFactories {
    private final Context context;
    private final Map<Class<?>, Map<Class<?>, LoaderFactory<?, ?>>> factories = new HashMap<>();

    public LoaderFactories(Context context) {
        // Keeps the application context, so the registry does not hold an activity alive.
        this.context = context.getApplicationContext();
    }

    /** Registers the factory for the pair; a factory it replaces is torn down. */
    public synchronized <T, Y> void register(Class<T> modelClass, Class<Y> resourceClass,
            LoaderFactory<T, Y> factory) {
        Map<Class<?>, LoaderFactory<?, ?>> byResource = factories.get(modelClass);
        if (byResource == null) {
            byResource = new HashMap<>();
            factories.put(modelClass, byResource);
        }
        // put returns the displaced factory, so only a real replacement is torn down.
        LoaderFactory<?, ?> previous = byResource.put(resourceClass, factory);
        if (previous != null) {
            previous.teardown();
        }
    }

    /**
     * Builds a loader for the pair, or returns null when no factory is registered for it.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T, Y> Loader<T, Y> buildLoader(Class<T> modelClass, Class<Y> resourceClass) {
        Map<Class<?>, LoaderFactory<?, ?>> byResource = factories.get(modelClass);
        LoaderFactory<T, Y> factory =
                byResource == null ? null : (LoaderFactory<T, Y>) byResource.get(resourceClass);
        // synchronized is reentrant, so a factory's build may call buildLoader on this registry
        // from the same thread.
        return factory == null ? null : factory.build(context, this);
    }
}
