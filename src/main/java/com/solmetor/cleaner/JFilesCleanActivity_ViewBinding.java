/*
 * Connects JFilesCleanActivity to its layout. The constructor looks up each view by id in source,
 * stores it in the activity's matching field, and sends clicks from six views to the activity's
 * onViewClicked. unbind undoes this: it nulls every field and removes the click listeners. The
 * activity's null checks on llSelected and llJunkCleanTop depend on that, and unbind may run only
 * once per binding.
 */
package com.solmetor.cleaner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.TitleBarView;

public class JFilesCleanActivity_ViewBinding implements Unbinder {
  private JFilesCleanActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View viewOptimize;

  private View viewVideo;

  private View viewAudio;

  private View viewPicture;

  private View viewSmartClean;

  private View viewBoost;

  @UiThread
  public JFilesCleanActivity_ViewBinding(final JFilesCleanActivity target, View source) {
    this.target = target;

    View view;
    target.tilteBar = ViewFinder.findRequiredViewAsType(source, R.id.n7, "field 'tilteBar'", TitleBarView.class);
    target.mScanFilesSize = ViewFinder.findRequiredViewAsType(source, R.id.l1, "field 'mScanFilesSize'", TextView.class);
    target.mListView = ViewFinder.findRequiredViewAsType(source, R.id.du, "field 'mListView'", ExpandableListView.class);
    // R.id.ob is both a field and a click target. The view is looked up once, then typed into
    // tvOptimize, and the same instance is kept for unbind.
    view = ViewFinder.findRequiredView(source, R.id.ob, "field 'tvOptimize' and method 'onViewClicked'");
    target.tvOptimize = ViewFinder.findRequiredViewAsType(view, R.id.ob, "field 'tvOptimize'", TextView.class);
    viewOptimize = view;
    // Every listener forwards to the one onViewClicked, which tells the buttons apart by view id.
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvScan = ViewFinder.findRequiredViewAsType(source, R.id.ok, "field 'tvScan'", TextView.class);
    target.tvSelectedSize = ViewFinder.findRequiredViewAsType(source, R.id.om, "field 'tvSelectedSize'", TextView.class);
    target.llSelected = ViewFinder.findRequiredViewAsType(source, R.id.gt, "field 'llSelected'", LinearLayout.class);
    target.lottieAnimationView = ViewFinder.findRequiredViewAsType(source, R.id.gx, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.rlContent = ViewFinder.findRequiredViewAsType(source, R.id.kj, "field 'rlContent'", RelativeLayout.class);
    target.llJunkCleanTop = ViewFinder.findRequiredViewAsType(source, R.id.ge, "field 'llJunkCleanTop'", LinearLayout.class);
    target.llResultFiles = ViewFinder.findRequiredViewAsType(source, R.id.gp, "field 'llResultFiles'", LinearLayout.class);
    target.tvCleaned = ViewFinder.findRequiredViewAsType(source, R.id.nx, "field 'tvCleaned'", TextView.class);
    target.llScaning = ViewFinder.findRequiredViewAsType(source, R.id.gr, "field 'llScaning'", LinearLayout.class);
    target.tvVideoSize = ViewFinder.findRequiredViewAsType(source, R.id.ov, "field 'tvVideoSize'", TextView.class);
    target.tvAudioSize = ViewFinder.findRequiredViewAsType(source, R.id.ns, "field 'tvAudioSize'", TextView.class);
    target.tvPictureSize = ViewFinder.findRequiredViewAsType(source, R.id.oe, "field 'tvPictureSize'", TextView.class);
    target.llSelectSize = ViewFinder.findRequiredViewAsType(source, R.id.gs, "field 'llSelectSize'", LinearLayout.class);
    target.advertContainer = ViewFinder.findRequiredViewAsType(source, R.id.at, "field 'advertContainer'", LinearLayout.class);
    target.llSmartClean = ViewFinder.findRequiredViewAsType(source, R.id.gu, "field 'llSmartClean'", LinearLayout.class);
    // The remaining five ids have no field and are bound only for clicks, in the same pattern as
    // R.id.ob.
    view = ViewFinder.findRequiredView(source, R.id.ou, "method 'onViewClicked'");
    viewVideo = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.nr, "method 'onViewClicked'");
    viewAudio = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.od, "method 'onViewClicked'");
    viewPicture = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.oo, "method 'onViewClicked'");
    viewSmartClean = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.nw, "method 'onViewClicked'");
    viewBoost = view;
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
    // The local copy lets the fields below be cleared after this.target is nulled. Nulling it
    // first makes a second unbind throw IllegalStateException instead of clearing the fields
    // again.
    JFilesCleanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilteBar = null;
    target.mScanFilesSize = null;
    target.mListView = null;
    target.tvOptimize = null;
    target.tvScan = null;
    target.tvSelectedSize = null;
    target.llSelected = null;
    target.lottieAnimationView = null;
    target.rlContent = null;
    target.llJunkCleanTop = null;
    target.llResultFiles = null;
    target.tvCleaned = null;
    target.llScaning = null;
    target.tvVideoSize = null;
    target.tvAudioSize = null;
    target.tvPictureSize = null;
    target.llSelectSize = null;
    target.advertContainer = null;
    target.llSmartClean = null;

    // Listeners are removed because each one holds a reference to the activity. Without this step,
    // a view that outlives the binding would keep the activity reachable.
    viewOptimize.setOnClickListener(null);
    viewOptimize = null;
    viewVideo.setOnClickListener(null);
    viewVideo = null;
    viewAudio.setOnClickListener(null);
    viewAudio = null;
    viewPicture.setOnClickListener(null);
    viewPicture = null;
    viewSmartClean.setOnClickListener(null);
    viewSmartClean = null;
    viewBoost.setOnClickListener(null);
    viewBoost = null;
  }
}
