/*
 * Callbacks for the stages of a native ad: loaded or failed, then shown, clicked and closed.
 */
package com.solmetor.cleaner;

/**
 * Hears what happens to a native ad; ad and error are the ad network's own objects.
 */
public interface NativeAdListener {

    void onAdLoaded(Object ad);

    void onAdError(Object error);

    void onAdShown();

    void onAdClosed();

    void onAdClicked();
}
