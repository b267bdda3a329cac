/*
 * Binds the title bar, list, delete TextView and progress wheel of AudioManagerActivity from the
 * source view, and routes clicks on the delete view to onViewClicked. unbind clears the fields and
 * removes the click listener, and it may run only once.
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

public class AudioManagerActivity_ViewBinding implements Unbinder {
  private AudioManagerActivity target;

  private View deleteView;

  @UiThread
  public AudioManagerActivity_ViewBinding(final AudioManagerActivity target, View source) {
    this.target = target;

    View view;
    target.tilteBar = ViewFinder.findRequiredViewAsType(source, R.id.n7, "field 'tilteBar'", TitleBarView.class);
    target.mRecycView = ViewFinder.findRequiredViewAsType(source, R.id.h3, "field 'mRecycView'", RecyclerView.class);
    view = ViewFinder.findRequiredView(source, R.id.cs, "field 'mDelete' and method 'onViewClicked'");
    target.mDelete = ViewFinder.castView(view, R.id.cs, "field 'mDelete'", TextView.class);
    // Kept in a field so that unbind can later remove the click listener set below.
    deleteView = view;
    // Clicks reach onViewClicked through OnViewClickListener.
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
    AudioManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilteBar = null;
    target.mRecycView = null;
    target.mDelete = null;
    target.pbJunk = null;

    // Clearing the listener drops the anonymous class and with it the reference to the activity.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
