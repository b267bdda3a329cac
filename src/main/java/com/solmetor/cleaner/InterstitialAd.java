/*
 * Callers need only show(); loading the ad is left to implementations.
 */
package com.solmetor.cleaner;

/**
 * A full-screen ad shown between screens. The ad manager stand-in never hands one out.
 */
public interface InterstitialAd {
    void show();
}
