/*
 * Binding class for PictureManagerActivity. The constructor fetches the title bar and grid by id
 * and throws with the quoted field name if either is missing or mistyped. unbind nulls both
 * fields.
 */
package com.solmetor.cleaner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;

import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.TitleBarView;

public class PictureManagerActivity_ViewBinding implements Unbinder {
  private PictureManagerActivity target;

  @UiThread
  public PictureManagerActivity_ViewBinding(PictureManagerActivity target, View source) {
    this.target = target;

    target.tilteBar = ViewFinder.findRequiredViewAsType(source, R.id.n7, "field 'tilteBar'", TitleBarView.class);
    target.pictureResultViewGv = ViewFinder.findRequiredViewAsType(source, R.id.jx, "field 'pictureResultViewGv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureManagerActivity target = this.target;
    // Calling unbind twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilteBar = null;
    target.pictureResultViewGv = null;
  }
}
