/*
 * Only the hosting Activity can be reached through this view.
 */
package com.solmetor.cleaner;

import android.app.Activity;

/**
 * The CPU cooler's result screen, as ResultPresenter sees it.
 */
public interface ResultView {

    Activity getActivity();
}
