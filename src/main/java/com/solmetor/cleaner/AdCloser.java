/*
 * Its one method, show, displays the ad this object holds.
 */
package com.solmetor.cleaner;

/**
 * A full-screen ad shown when a pop-up screen closes. The ad manager stand-in never hands one out.
 */
public interface AdCloser {
    void show();
}
