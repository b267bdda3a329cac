/*
 * Gives the result presenter its activity, whose intent carries the boost data, and the two ways
 * to show the released memory.
 */
package com.solmetor.cleaner;

import android.app.Activity;

/**
 * What MMBoosterResultActivity shows for BoostResultPresenter: the memory released, as MB or as
 * the text the boost screen showed.
 */
public interface BoostResultView {

    Activity getActivity();

    void setReleasedSize(double size);

    void setReleasedText(String text);
}
