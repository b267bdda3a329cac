/*
 * Binds BBSaverActivity's annotated fields to views in the inflated layout and links the optimize
 * view's clicks to onViewClicked. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the activity. unbind reverses this by nulling every field and
 * detaching the click listener. Because the target is cleared first, the bindings can be released
 * only once.
 */
package com.solmetor.cleaner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.BatteryStateView;
import com.solmetor.cleaner.layout_pro.ProgressWheel;
import com.solmetor.cleaner.layout_pro.TitleBarView;

public class BBSaverActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private BBSaverActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View optimizeView;

  @UiThread
  public BBSaverActivity_ViewBinding(final BBSaverActivity target, View source) {
    this.target = target;

    View view;
    target.batteryStateScan = ViewFinder.findRequiredViewAsType(source, R.id.bd, "field 'batteryStateScan'", BatteryStateView.class);
    target.tilteBar = ViewFinder.findRequiredViewAsType(source, R.id.n7, "field 'tilteBar'", TitleBarView.class);
    target.tvBatteryMessage = ViewFinder.findRequiredViewAsType(source, R.id.nu, "field 'tvBatteryMessage'", TextView.class);
    target.flBatteryView = ViewFinder.findRequiredViewAsType(source, R.id.e3, "field 'flBatteryView'", FrameLayout.class);
    target.tvBatteryRotia = ViewFinder.findRequiredViewAsType(source, R.id.nv, "field 'tvBatteryRotia'", TextView.class);
    target.tvBattery = ViewFinder.findRequiredViewAsType(source, R.id.nt, "field 'tvBattery'", TextView.class);
    target.llBatteryTop = ViewFinder.findRequiredViewAsType(source, R.id.g5, "field 'llBatteryTop'", LinearLayout.class);
    target.mRecycView = ViewFinder.findRequiredViewAsType(source, R.id.h3, "field 'mRecycView'", RecyclerView.class);
    target.stickyHeaderLayout = ViewFinder.findRequiredViewAsType(source, R.id.mc, "field 'stickyHeaderLayout'", StickyHeaderLayout.class);
    // The optimize view is found once and serves both as the tvOptimize field and as the click
    // source, so the field and the listener always refer to the same view.
    view = ViewFinder.findRequiredView(source, R.id.ob, "field 'tvOptimize' and method 'onViewClicked'");
    target.tvOptimize = ViewFinder.castView(view, R.id.ob, "field 'tvOptimize'", TextView.class);
    optimizeView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View p0) {
        // Forwards every click on the optimize view to the activity, which ignores it while the
        // button is hidden.
        target.onViewClicked();
      }
    });
    target.pbJunk = ViewFinder.findRequiredViewAsType(source, R.id.jv, "field 'pbJunk'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSaverActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the bindings twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the activity's view fields is why its delayed callbacks and onStop check views for
    // null before using them.
    target.batteryStateScan = null;
    target.tilteBar = null;
    target.tvBatteryMessage = null;
    target.flBatteryView = null;
    target.tvBatteryRotia = null;
    target.tvBattery = null;
    target.llBatteryTop = null;
    target.mRecycView = null;
    target.stickyHeaderLayout = null;
    target.tvOptimize = null;
    target.pbJunk = null;

    // Removes the listener so the view no longer calls back into the released activity.
    optimizeView.setOnClickListener(null);
    optimizeView = null;
  }
}
