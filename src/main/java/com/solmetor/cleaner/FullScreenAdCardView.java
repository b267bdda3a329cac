/*
 * An ad card that differs from AdCardView only in inflating the full-screen layout.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.support.annotation.NonNull;

public class FullScreenAdCardView extends AdCardView {

    public FullScreenAdCardView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.full_screen_am_ad_card_layout;
    }
}
