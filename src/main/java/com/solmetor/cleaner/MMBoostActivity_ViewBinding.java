/*
 * Fills MMBoostActivity's annotated fields with views found by id under the source view. It also
 * routes clicks on the booster and cool-down views to the activity's onViewClicked. Those two
 * views are kept so that unbind can remove their listeners. unbind clears every field it set and
 * may run only once per binding.
 */
package com.solmetor.cleaner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.ProgressWheel;
import com.solmetor.cleaner.layout_pro.TitleBarView;

public class MMBoostActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind sets it to null to mark the binding as
     * cleared.
     */
    private MMBoostActivity target;

    /**
     * Held only so that unbind can detach the click listeners set in the constructor.
     */
    private View boosterView;
    private View coolDownView;

    @UiThread
    public MMBoostActivity_ViewBinding(final MMBoostActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the id to exist under source, and the result is typed to the
        // field's class. The description string names the field being filled.
        target.tilteBar = ViewFinder.findRequiredViewAsType(source, R.id.n7, "field 'tilteBar'", TitleBarView.class);
        target.mRecycView = ViewFinder.findRequiredViewAsType(source, R.id.h3, "field 'mRecycView'", RecyclerView.class);
        target.tvMemoryRotia = ViewFinder.findRequiredViewAsType(source, R.id.o8, "field 'tvMemoryRotia'", TextView.class);
        target.tvMemorySize = ViewFinder.findRequiredViewAsType(source, R.id.o9, "field 'tvMemorySize'", TextView.class);
        target.tvSelectMemorySize = ViewFinder.findRequiredViewAsType(source, R.id.ol, "field 'tvSelectMemorySize'", TextView.class);
        target.llMemorySizeLayout = ViewFinder.findRequiredViewAsType(source, R.id.gl, "field 'llMemorySizeLayout'", LinearLayout.class);
        target.llMemoryRotiaLayout = ViewFinder.findRequiredViewAsType(source, R.id.gk, "field 'llMemoryRotiaLayout'", LinearLayout.class);
        // This view backs both a field and a click handler, so it is found once, cast for the
        // field and then given a listener.
        view = ViewFinder.findRequiredView(source, R.id.bj, "field 'tvBooster' and method 'onViewClicked'");
        target.tvBooster = ViewFinder.castView(view, R.id.bj, "field 'tvBooster'", TextView.class);
        boosterView = view;
        // The anonymous listener captures target and passes the clicked view on. onViewClicked
        // then picks the action by the view's id.
        view.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.ny, "field 'tvCoolDown' and method 'onViewClicked'");
        target.tvCoolDown = ViewFinder.castView(view, R.id.ny, "field 'tvCoolDown'", TextView.class);
        coolDownView = view;
        view.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.pbJunk = ViewFinder.findRequiredViewAsType(source, R.id.jv, "field 'pbJunk'", ProgressWheel.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MMBoostActivity target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tilteBar = null;
        target.mRecycView = null;
        target.tvMemoryRotia = null;
        target.tvMemorySize = null;
        target.tvSelectMemorySize = null;
        target.llMemorySizeLayout = null;
        target.llMemoryRotiaLayout = null;
        target.tvBooster = null;
        target.tvCoolDown = null;
        target.pbJunk = null;

        // Detaching the listeners drops the anonymous instances that capture the activity, so
        // these views no longer reach it.
        boosterView.setOnClickListener(null);
        boosterView = null;
        coolDownView.setOnClickListener(null);
        coolDownView = null;
    }
}
