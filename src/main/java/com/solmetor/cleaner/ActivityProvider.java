/*
 * Gives access to the Activity that a view object works with.
 */
package com.solmetor.cleaner;

import android.app.Activity;

public interface ActivityProvider {

    Activity getActivity();
}
