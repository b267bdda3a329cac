/*
 * Binds CCCoolerActivity's annotated fields to views in the inflated layout and sends the cooler
 * button's clicks to onViewClicked. The constructor looks up each view by id and assigns it to the
 * matching field, and unbind later clears every field and removes the one click listener. The ids
 * here must stay in step with the @BindView and @OnClick annotations in the activity.
 */
package com.solmetor.cleaner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.ProgressWheel;
import com.solmetor.cleaner.layout_pro.TitleBarView;

public class CCCoolerActivity_ViewBinding implements Unbinder {
  private CCCoolerActivity target;

  /**
   * Kept only so unbind can remove the click listener after the activity's fields are cleared.
   */
  private View coolerDownView;

  @UiThread
  public CCCoolerActivity_ViewBinding(final CCCoolerActivity target, View source) {
    this.target = target;

    View view;
    target.tilteBar = ViewFinder.findRequiredViewAsType(source, R.id.n7, "field 'tilteBar'", TitleBarView.class);
    target.tvCoolerRotia = ViewFinder.findRequiredViewAsType(source, R.id.o0, "field 'tvCoolerRotia'", TextView.class);
    target.mRecycView = ViewFinder.findRequiredViewAsType(source, R.id.h3, "field 'mRecycView'", RecyclerView.class);
    // One lookup serves both the coolerDown field and the click method, so the view is fetched
    // once, cast to TextView for the field, and kept for unbind.
    view = ViewFinder.findRequiredView(source, R.id.ce, "field 'coolerDown' and method 'onViewClicked'");
    target.coolerDown = ViewFinder.castView(view, R.id.ce, "field 'coolerDown'", TextView.class);
    coolerDownView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onViewClicked();
      }
    });
    target.lottieAnimationView = ViewFinder.findRequiredViewAsType(source, R.id.gx, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.cpucoolScanNotification = ViewFinder.findRequiredViewAsType(source, R.id.cg, "field 'cpucoolScanNotification'", TextView.class);
    target.llCoolerTop = ViewFinder.findRequiredViewAsType(source, R.id.g_, "field 'llCoolerTop'", LinearLayout.class);
    target.stickyHeaderLayout = ViewFinder.findRequiredViewAsType(source, R.id.mc, "field 'stickyHeaderLayout'", StickyHeaderLayout.class);
    target.pbJunk = ViewFinder.findRequiredViewAsType(source, R.id.jv, "field 'pbJunk'", ProgressWheel.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CCCoolerActivity target = this.target;
    // A second unbind throws; clearing target first is what makes any later call see the cleared
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's null check in onAnimationEnd detect that the views
    // are gone.
    target.tilteBar = null;
    target.tvCoolerRotia = null;
    target.mRecycView = null;
    target.coolerDown = null;
    target.lottieAnimationView = null;
    target.cpucoolScanNotification = null;
    target.llCoolerTop = null;
    target.stickyHeaderLayout = null;
    target.pbJunk = null;

    coolerDownView.setOnClickListener(null);
    coolerDownView = null;
  }
}
