/*
 * Carries one ad view, fixed at construction, to whatever shows it on the home card.
 */
package com.solmetor.cleaner;

import android.view.View;

/**
 * An ad's view, ready to be shown on the home screen's card.
 */
public class AdViewEvent {
    private final View view;

    public AdViewEvent(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
