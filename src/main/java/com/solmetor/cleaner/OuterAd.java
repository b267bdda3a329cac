/*
 * Implementations display the ad when show is called; nothing else is required.
 */
package com.solmetor.cleaner;

/**
 * An ad shown outside the app's own screens. The ad manager stand-in never hands one out.
 */
public interface OuterAd {
    void show();
}
