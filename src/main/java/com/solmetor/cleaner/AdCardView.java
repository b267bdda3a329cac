/*
 * Inflates an ad card layout into this FrameLayout as it is built; subclasses may swap the layout.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * A card that holds an ad; it inflates its layout, getLayoutId(), into itself.
 */
public class AdCardView extends FrameLayout {

    public AdCardView(@NonNull Context context) {
        super(context);
        // getLayoutId is called from the constructor, so a subclass override runs before that
        // subclass's own fields are set.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }

    protected int getLayoutId() {
        return R.layout.am_ad_card_layout;
    }
}
