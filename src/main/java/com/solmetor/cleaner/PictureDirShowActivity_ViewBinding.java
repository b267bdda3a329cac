/*
 * Binding class for PictureDirShowActivity. The constructor looks up each required view by id in
 * the source view, stores it in the target's field, and fails with the quoted description if a
 * view is missing or of the wrong type. It also routes clicks on the delete label to
 * onViewClicked. unbind nulls those fields and removes the click listener. A second call throws,
 * because the target has already been cleared.
 */
package com.solmetor.cleaner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.ProgressWheel;
import com.solmetor.cleaner.layout_pro.TitleBarView;

public class PictureDirShowActivity_ViewBinding implements Unbinder {
  private PictureDirShowActivity target;

  /**
   * Held so that unbind can detach the click listener after the target's own field has been set to
   * null.
   */
  private View deleteView;

  @UiThread
  public PictureDirShowActivity_ViewBinding(PictureDirShowActivity target, View source) {
    this.target = target;

    target.tilteBar = ViewFinder.findRequiredViewAsType(source, R.id.n7, "field 'tilteBar'", TitleBarView.class);
    // Looked up once and used both for the field and for the click handler, so the description
    // names both for the error message.
    View deleteView = ViewFinder.findRequiredView(source, R.id.o3, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = ViewFinder.castView(deleteView, R.id.o3, "field 'tvDelete'", TextView.class);
    this.deleteView = deleteView;
    deleteView.setOnClickListener(new OnViewClickListener() {
      @Override
      public void onViewClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mGridView = ViewFinder.findRequiredViewAsType(source, R.id.e8, "field 'mGridView'", GridView.class);
    target.pbJunk = ViewFinder.findRequiredViewAsType(source, R.id.jv, "field 'pbJunk'", ProgressWheel.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureDirShowActivity target = this.target;
    // Guards against a second unbind, since every reference below has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilteBar = null;
    target.tvDelete = null;
    target.mGridView = null;
    target.pbJunk = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
