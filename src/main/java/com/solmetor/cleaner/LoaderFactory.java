package com.solmetor.cleaner;

import android.content.Context;

/**
 * Builds the {@link Loader} for one model and data class pair.
 */
public interface LoaderFactory<T, Y> {
    /**
     * @param multiFactory gives the loaders for other pairs that the new loader hands work to.
     */
    Loader<T, Y> build(Context context, LoaderFactories multiFactory);

    /** Called when the factory is replaced, to free anything it holds. */
    void teardown();
}
