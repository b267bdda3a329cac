/*
 * Binds and clears RoundAdFragment's ad container field. The constructor looks up the required
 * view by id and type; unbind nulls the field and throws IllegalStateException if called twice.
 */
package com.solmetor.cleaner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

public class RoundAdFragment_ViewBinding implements Unbinder {
    private RoundAdFragment target;

    @UiThread
    public RoundAdFragment_ViewBinding(RoundAdFragment target, View source) {
        this.target = target;

        target.rlAdContain = ViewFinder.findRequiredViewAsType(source, com.phone.clean.tools.research.R.id.kg,
                "field 'rlAdContain'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoundAdFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind hit the exception above.
        this.target = null;

        target.rlAdContain = null;
    }
}
