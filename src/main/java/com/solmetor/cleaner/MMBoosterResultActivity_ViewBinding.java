/*
 * Fills MMBoosterResultActivity's thirteen annotated fields with views found by id under the
 * source view. It also attaches click listeners to five further views, which pass the click to the
 * activity's onViewClicked. Those five views are not activity fields; they are kept here only so
 * unbind can remove their listeners. unbind nulls every field it set and may run only once. The
 * activity's onAnimationEnd depends on that nulling, since it checks llMemoryBoosterTop before
 * touching the views.
 */
package com.solmetor.cleaner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.TitleBarView;

public class MMBoosterResultActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. A null value means the bindings were already
     * cleared.
     */
    private MMBoosterResultActivity target;

    /**
     * These five views are held only so that unbind can detach their listeners; the activity has
     * no fields for them.
     */
    private View videoManagerView;
    private View audioManagerView;
    private View pictureManagerView;
    private View smartCleanView;
    private View batterySaverView;

    @UiThread
    public MMBoosterResultActivity_ViewBinding(final MMBoosterResultActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the id under source and types the result to the field's class. The
        // description string names the field being filled.
        target.lottieAnimationView = ViewFinder.findRequiredViewAsType(source, R.id.gx, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.tilteBar = ViewFinder.findRequiredViewAsType(source, R.id.n7, "field 'tilteBar'", TitleBarView.class);
        target.tvReleased = ViewFinder.findRequiredViewAsType(source, R.id.oj, "field 'tvReleased'", TextView.class);
        target.llMemoryBoosterTop = ViewFinder.findRequiredViewAsType(source, R.id.gj, "field 'llMemoryBoosterTop'", LinearLayout.class);
        target.llResultFiles = ViewFinder.findRequiredViewAsType(source, R.id.gp, "field 'llResultFiles'", LinearLayout.class);
        target.llReleased = ViewFinder.findRequiredViewAsType(source, R.id.go, "field 'llReleased'", LinearLayout.class);
        target.ivBoosterTop = ViewFinder.findRequiredViewAsType(source, R.id.fb, "field 'ivBoosterTop'", ImageView.class);
        // This id comes from the design support library's R class, not from the app's R class.
        target.mScrollView = ViewFinder.findRequiredViewAsType(source, android.support.design.R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
        target.tvVideoSize = ViewFinder.findRequiredViewAsType(source, R.id.ov, "field 'tvVideoSize'", TextView.class);
        target.tvAudioSize = ViewFinder.findRequiredViewAsType(source, R.id.ns, "field 'tvAudioSize'", TextView.class);
        target.tvPictureSize = ViewFinder.findRequiredViewAsType(source, R.id.oe, "field 'tvPictureSize'", TextView.class);
        target.advertContainer = ViewFinder.findRequiredViewAsType(source, R.id.at, "field 'advertContainer'", LinearLayout.class);
        target.llSmartClean = ViewFinder.findRequiredViewAsType(source, R.id.gu, "field 'llSmartClean'", LinearLayout.class);
        // Click-only views are not cast, and their description names just the handler method.
        view = ViewFinder.findRequiredView(source, R.id.ou, "method 'onViewClicked'");
        videoManagerView = view;
        // Each anonymous listener captures target and passes the view on. onViewClicked chooses
        // the action by the view's id.
        view.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.nr, "method 'onViewClicked'");
        audioManagerView = view;
        view.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.od, "method 'onViewClicked'");
        pictureManagerView = view;
        view.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                target.onViewClicked(view);
            }
        });
        // This view's case in onViewClicked animates the smart-clean panel out instead of opening
        // a screen.
        view = ViewFinder.findRequiredView(source, R.id.oo, "method 'onViewClicked'");
        smartCleanView = view;
        view.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.nt, "method 'onViewClicked'");
        batterySaverView = view;
        view.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MMBoosterResultActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own reference is dropped before the activity's fields are cleared.
        this.target = null;

        // Nulling these fields lets the activity's null check in onAnimationEnd skip work after
        // unbind.
        target.lottieAnimationView = null;
        target.tilteBar = null;
        target.tvReleased = null;
        target.llMemoryBoosterTop = null;
        target.llResultFiles = null;
        target.llReleased = null;
        target.ivBoosterTop = null;
        target.mScrollView = null;
        target.tvVideoSize = null;
        target.tvAudioSize = null;
        target.tvPictureSize = null;
        target.advertContainer = null;
        target.llSmartClean = null;

        // Clearing each listener drops the anonymous instances that hold the activity.
        videoManagerView.setOnClickListener(null);
        videoManagerView = null;
        audioManagerView.setOnClickListener(null);
        audioManagerView = null;
        pictureManagerView.setOnClickListener(null);
        pictureManagerView = null;
        smartCleanView.setOnClickListener(null);
        smartCleanView = null;
        batterySaverView.setOnClickListener(null);
        batterySaverView = null;
    }
}
