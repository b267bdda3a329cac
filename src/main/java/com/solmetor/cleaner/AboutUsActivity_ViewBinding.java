/*
 * Connects AboutUsActivity's two view fields to views found in the source view, and unbind clears
 * them again. There are no click listeners to detach.
 */
package com.solmetor.cleaner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.TitleBarView;

public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    this.target = target;

    // Both lookups are of required views; the quoted string names the field being filled.
    target.tilteBar = ViewFinder.findRequiredViewAsType(source, R.id.about_title_bar, "field 'tilteBar'", TitleBarView.class);
    target.tvVersion = ViewFinder.findRequiredViewAsType(source, R.id.about_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsActivity target = this.target;
    // A second unbind is refused, because the target has already been dropped and its fields
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilteBar = null;
    target.tvVersion = null;
  }
}
