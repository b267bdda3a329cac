package com.solmetor.cleaner;

/**
 * Turns a model (a Uri, a URL, ...) into a fetcher for its data.
 *
 * @param <T> The type of the model.
 * @param <Y> The type of the data the fetcher loads.
 */
public interface Loader<T, Y> {
    /**
     * Returns a fetcher for the model's data, or null when this loader cannot load that model.
     */
    DataFetcher<Y> getResourceFetcher(T model, int width, int height);
}
