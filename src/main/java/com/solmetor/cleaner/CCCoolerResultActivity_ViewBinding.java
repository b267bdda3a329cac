/*
 * Connects CCCoolerResultActivity's fields to layout views and routes the four row clicks to
 * onViewClicked(View). The constructor assigns the eleven view fields, then for each clickable id
 * fetches the view, keeps it in its own field and sets a listener that passes the clicked view
 * along, so the handler's switch can tell the rows apart. unbind clears the activity's fields,
 * then removes each listener and drops the held views; it may run only once.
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

public class CCCoolerResultActivity_ViewBinding implements Unbinder {
  private CCCoolerResultActivity target;

  /**
   * The four row views are held here only so unbind can remove their listeners; the activity keeps
   * no fields for them.
   */
  private View videoView;

  private View audioView;

  private View pictureView;

  private View smartCleanView;

  @UiThread
  public CCCoolerResultActivity_ViewBinding(final CCCoolerResultActivity target, View source) {
    this.target = target;

    View view;
    target.lottieAnimationView = ViewFinder.findRequiredViewAsType(source, R.id.gx, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.tilteBar = ViewFinder.findRequiredViewAsType(source, R.id.n7, "field 'tilteBar'", TitleBarView.class);
    target.llResultFiles = ViewFinder.findRequiredViewAsType(source, R.id.gp, "field 'llResultFiles'", LinearLayout.class);
    target.llCpuCoolerTop = ViewFinder.findRequiredViewAsType(source, R.id.gb, "field 'llCpuCoolerTop'", LinearLayout.class);
    target.ivCooler = ViewFinder.findRequiredViewAsType(source, R.id.fc, "field 'ivCooler'", ImageView.class);
    // This id comes from the design support library's R, not the app's R, so the layout's scroll
    // view must use that id.
    target.mScrollView = ViewFinder.findRequiredViewAsType(source, android.support.design.R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.tvVideoSize = ViewFinder.findRequiredViewAsType(source, R.id.ov, "field 'tvVideoSize'", TextView.class);
    target.tvAudioSize = ViewFinder.findRequiredViewAsType(source, R.id.ns, "field 'tvAudioSize'", TextView.class);
    target.tvPictureSize = ViewFinder.findRequiredViewAsType(source, R.id.oe, "field 'tvPictureSize'", TextView.class);
    target.advertContainer = ViewFinder.findRequiredViewAsType(source, R.id.at, "field 'advertContainer'", LinearLayout.class);
    target.llSmartClean = ViewFinder.findRequiredViewAsType(source, R.id.gu, "field 'llSmartClean'", LinearLayout.class);
    // Clickable rows are looked up after all fields, each with its own listener rather than one
    // shared instance.
    view = ViewFinder.findRequiredView(source, R.id.ou, "method 'onViewClicked'");
    videoView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View v) {
        // The clicked view is passed through so the shared handler can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.nr, "method 'onViewClicked'");
    audioView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.od, "method 'onViewClicked'");
    pictureView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.oo, "method 'onViewClicked'");
    smartCleanView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    CCCoolerResultActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so later calls see it already
    // done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these are nulled, the llCpuCoolerTop check in the activity's onAnimationEnd skips all
    // UI work.
    target.lottieAnimationView = null;
    target.tilteBar = null;
    target.llResultFiles = null;
    target.llCpuCoolerTop = null;
    target.ivCooler = null;
    target.mScrollView = null;
    target.tvVideoSize = null;
    target.tvAudioSize = null;
    target.tvPictureSize = null;
    target.advertContainer = null;
    target.llSmartClean = null;

    // Removing the listeners stops later clicks from reaching the activity once its fields are
    // null.
    videoView.setOnClickListener(null);
    videoView = null;
    audioView.setOnClickListener(null);
    audioView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
    smartCleanView.setOnClickListener(null);
    smartCleanView = null;
  }
}
