/*
 * Binds BBSaverResultActivity's annotated fields to views in the inflated layout, and routes five
 * clickable views to its onViewClicked(View). The constructor finds each field view by id and
 * casts it to the field's type. For each clickable view, it stores the view in this binding and
 * attaches a listener that passes the clicked view on. unbind nulls every activity field and
 * removes the five listeners. The target is cleared first, so a second unbind throws.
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

public class BBSaverResultActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private BBSaverResultActivity target;

  /**
   * The five clickable views are not activity fields; they are held here only so unbind can detach
   * their listeners.
   */
  private View videoView;

  private View audioView;

  private View pictureView;

  private View coolerView;

  private View smartCleanView;

  @UiThread
  public BBSaverResultActivity_ViewBinding(final BBSaverResultActivity target, View source) {
    this.target = target;

    View view;
    target.tilteBar = ViewFinder.findRequiredViewAsType(source, R.id.n7, "field 'tilteBar'", TitleBarView.class);
    target.llResultFiles = ViewFinder.findRequiredViewAsType(source, R.id.gp, "field 'llResultFiles'", LinearLayout.class);
    target.llBatterySaverTop = ViewFinder.findRequiredViewAsType(source, R.id.g4, "field 'llBatterySaverTop'", LinearLayout.class);
    target.ivCooler = ViewFinder.findRequiredViewAsType(source, R.id.fc, "field 'ivCooler'", ImageView.class);
    // Unlike the other ids, this one comes from the support design library's R class, not the
    // app's own R.
    target.mScrollView = ViewFinder.findRequiredViewAsType(source, android.support.design.R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.tvVideoSize = ViewFinder.findRequiredViewAsType(source, R.id.ov, "field 'tvVideoSize'", TextView.class);
    target.tvAudioSize = ViewFinder.findRequiredViewAsType(source, R.id.ns, "field 'tvAudioSize'", TextView.class);
    target.tvPictureSize = ViewFinder.findRequiredViewAsType(source, R.id.oe, "field 'tvPictureSize'", TextView.class);
    target.lottieAnimationView = ViewFinder.findRequiredViewAsType(source, R.id.gx, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.advertContainer = ViewFinder.findRequiredViewAsType(source, R.id.at, "field 'advertContainer'", LinearLayout.class);
    target.llSmartClean = ViewFinder.findRequiredViewAsType(source, R.id.gu, "field 'llSmartClean'", LinearLayout.class);
    // Each clickable view gets its own listener, but all five call the same activity method.
    view = ViewFinder.findRequiredView(source, R.id.ou, "method 'onViewClicked'");
    videoView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View p0) {
        // Passes the clicked view itself, so onViewClicked can pick the action by switching on its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.nr, "method 'onViewClicked'");
    audioView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.od, "method 'onViewClicked'");
    pictureView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ny, "method 'onViewClicked'");
    coolerView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The smart clean button; its click starts the hide animation of the llSmartClean row.
    view = ViewFinder.findRequiredView(source, R.id.oo, "method 'onViewClicked'");
    smartCleanView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BBSaverResultActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling these fields is why the activity's onAnimationEnd checks llBatterySaverTop before
    // touching views.
    target.tilteBar = null;
    target.llResultFiles = null;
    target.llBatterySaverTop = null;
    target.ivCooler = null;
    target.mScrollView = null;
    target.tvVideoSize = null;
    target.tvAudioSize = null;
    target.tvPictureSize = null;
    target.lottieAnimationView = null;
    target.advertContainer = null;
    target.llSmartClean = null;

    // Detaches every listener, so none of the five views keeps a reference to the released
    // activity.
    videoView.setOnClickListener(null);
    videoView = null;
    audioView.setOnClickListener(null);
    audioView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
    coolerView.setOnClickListener(null);
    coolerView = null;
    smartCleanView.setOnClickListener(null);
    smartCleanView = null;
  }
}
