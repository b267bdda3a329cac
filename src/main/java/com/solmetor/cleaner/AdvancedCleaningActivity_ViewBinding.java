/*
 * Fills AdvancedCleaningActivity's five view fields from the source view and routes clicks on the
 * delete view to onDeleteClicked. unbind clears the fields and detaches that click listener.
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

public class AdvancedCleaningActivity_ViewBinding implements Unbinder {
  private AdvancedCleaningActivity target;

  private View deleteView;

  @UiThread
  public AdvancedCleaningActivity_ViewBinding(final AdvancedCleaningActivity target, View source) {
    this.target = target;

    target.tilteBar = ViewFinder.findRequiredViewAsType(source, R.id.advanced_title_bar, "field 'tilteBar'", TitleBarView.class);
    target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.advanced_list, "field 'mRecyclerView'", RecyclerView.class);
    target.tvEmpty = ViewFinder.findRequiredViewAsType(source, R.id.advanced_empty, "field 'tvEmpty'", TextView.class);
    target.pbLoading = ViewFinder.findRequiredViewAsType(source, R.id.advanced_progress, "field 'pbLoading'", ProgressWheel.class);
    // One lookup serves both the tvDelete field and the click method, so the view is found first
    // and then cast.
    View view = ViewFinder.findRequiredView(source, R.id.advanced_delete, "field 'tvDelete' and method 'onDeleteClicked'");
    target.tvDelete = ViewFinder.castView(view, R.id.advanced_delete, "field 'tvDelete'", TextView.class);
    // Kept so that unbind can remove the listener, which holds the target and would otherwise
    // still call into the released activity.
    deleteView = view;
    view.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View p0) {
        target.onDeleteClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvancedCleaningActivity target = this.target;
    // Calling unbind twice throws, since the target reference is gone after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilteBar = null;
    target.mRecyclerView = null;
    target.tvEmpty = null;
    target.pbLoading = null;
    target.tvDelete = null;

    // Detached after the fields are cleared; deleteView is then dropped too.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
