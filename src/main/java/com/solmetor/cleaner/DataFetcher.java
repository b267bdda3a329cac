package com.solmetor.cleaner;

/**
 * Obtains the data of one source, for example an open stream.
 *
 * @param <T> The type of data that will be loaded.
 */
public interface DataFetcher<T> {
    /** Opens the data; called on a background thread. */
    T loadData(Priority priority) throws Exception;

    /** Frees what loadData opened; called once the data has been used, even after a failure. */
    void cleanup();

    /** Asks a running or coming loadData to give up early, where the fetcher can. */
    void cancel();

    /** Names the source, so that equal sources give equal ids. */
    String getId();
}
