package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Google Mobile Ads' AdView (play-services-ads, not served by Maven Central). An
 * empty view; no ad is ever loaded into it.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }
}
