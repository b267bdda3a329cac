/*
 * Home-screen callbacks. onMemoryRatio takes used before total, while onMemoryChanged takes total
 * before used, so callers must mind the order.
 */
package com.solmetor.cleaner;

/**
 * What MainPresenter tells the home screen: memory and storage figures in GB, whether the app
 * list is empty, and when to ask for feedback.
 */
public interface StatusListener extends ActivityProvider {

    /** RAM in use and in total, in GB. */
    void onMemoryRatio(double used, double total);

    /** Internal storage in total and in use, in GB (total first). */
    void onMemoryChanged(double total, double used);

    void onAppInfoListChanged(boolean isEmpty);

    void onFeedbackRequested();
}
