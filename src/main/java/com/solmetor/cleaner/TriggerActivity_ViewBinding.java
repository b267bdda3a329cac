/*
 * Binds TriggerActivity's two views: the constructor looks each one up by id in source through
 * ViewFinder, failing at once if a view is missing or of another type, and unbind sets both fields
 * back to null and lets go of the activity.
 */
package com.solmetor.cleaner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;

import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.TitleBarView;

public class TriggerActivity_ViewBinding implements Unbinder {
  private TriggerActivity target;

  @UiThread
  public TriggerActivity_ViewBinding(TriggerActivity target, View source) {
    this.target = target;

    target.tilteBar = ViewFinder.findRequiredViewAsType(source, R.id.trigger_title_bar, "field 'tilteBar'", TitleBarView.class);
    target.chargingSwitch = ViewFinder.findRequiredViewAsType(source, R.id.trigger_charging_switch, "field 'chargingSwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TriggerActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilteBar = null;
    target.chargingSwitch = null;
  }
}
