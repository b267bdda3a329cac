package com.solmetor.cleaner;

/**
 * The battery saver's result screen, as ResultPresenter sees it.
 */
public interface ResultListener extends ActivityProvider {
}
