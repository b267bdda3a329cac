/*
 * Wires VideoManagerActivity's views: the constructor looks up each one by id in source through
 * ViewFinder, failing at once on a missing view or a wrong type, and sends clicks on the delete
 * view to target.onViewClicked. unbind reverses this: it sets the fields to null, removes that
 * click listener and lets go of the activity.
 */
package com.solmetor.cleaner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.ProgressWheel;
import com.solmetor.cleaner.layout_pro.TitleBarView;

public class VideoManagerActivity_ViewBinding implements Unbinder {
  private VideoManagerActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View deleteView;

  @UiThread
  public VideoManagerActivity_ViewBinding(final VideoManagerActivity target, View source) {
    this.target = target;

    target.tilteBar = ViewFinder.findRequiredViewAsType(source, R.id.n7, "field 'tilteBar'", TitleBarView.class);
    target.mRecycView = ViewFinder.findRequiredViewAsType(source, R.id.h3, "field 'mRecycView'", RecyclerView.class);
    // The description names both the field and the method, so an error about a missing view
    // mentions both of its uses.
    View view = ViewFinder.findRequiredView(source, R.id.cs, "field 'mDelete' and method 'onViewClicked'");
    target.mDelete = ViewFinder.castView(view, R.id.cs, "field 'mDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View p0) {
        target.onViewClicked();
      }
    });
    target.pbJunk = ViewFinder.findRequiredViewAsType(source, R.id.jv, "field 'pbJunk'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoManagerActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilteBar = null;
    target.mRecycView = null;
    target.mDelete = null;
    target.pbJunk = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
