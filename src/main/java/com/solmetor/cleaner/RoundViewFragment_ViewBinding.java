/*
 * Binds the six view fields of RoundViewFragment from an inflated layout and clears them again.
 * The constructor assigns each field through ViewFinder.findRequiredViewAsType with its id, a
 * field description and the expected class; unbind nulls all six and can run only once per
 * binding.
 */
package com.solmetor.cleaner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solmetor.cleaner.layout_pro.RoundIndicatorView;

public class RoundViewFragment_ViewBinding implements Unbinder {
    private RoundViewFragment target;

    @UiThread
    public RoundViewFragment_ViewBinding(RoundViewFragment target, View source) {
        this.target = target;

        // Each description string names the field its lookup fills.
        target.mMemoryView = ViewFinder.findRequiredViewAsType(source, com.phone.clean.tools.research.R.id.hb, "field 'mMemoryView'", RoundIndicatorView.class);
        target.mMemorySize = ViewFinder.findRequiredViewAsType(source, com.phone.clean.tools.research.R.id.o9, "field 'mMemorySize'", TextView.class);
        target.mStoreView = ViewFinder.findRequiredViewAsType(source, com.phone.clean.tools.research.R.id.mg, "field 'mStoreView'", RoundIndicatorView.class);
        target.mStoreSize = ViewFinder.findRequiredViewAsType(source, com.phone.clean.tools.research.R.id.op, "field 'mStoreSize'", TextView.class);
        target.llMemory = ViewFinder.findRequiredViewAsType(source, com.phone.clean.tools.research.R.id.gh, "field 'llMemory'", LinearLayout.class);
        target.llStorage = ViewFinder.findRequiredViewAsType(source, com.phone.clean.tools.research.R.id.gv, "field 'llStorage'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoundViewFragment target = this.target;
        // A second unbind throws because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields is what the fragment's event handlers detect through their null
        // checks.
        target.mMemoryView = null;
        target.mMemorySize = null;
        target.mStoreView = null;
        target.mStoreSize = null;
        target.llMemory = null;
        target.llStorage = null;
    }
}
