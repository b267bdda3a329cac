/*
 * Connects MainActivity's layout to its fields and click handler in the Butter Knife binding
 * style. The constructor looks up each view in the given root by id and casts some of them into
 * the activity's typed fields. It also gives every clickable view a listener that passes the view
 * to onViewClicked. It keeps its own reference to each clickable view, so unbind can later remove
 * the listeners and clear the activity's fields. Unbind may succeed only once per binding.
 */
package com.solmetor.cleaner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

public class MainActivity_ViewBinding implements Unbinder {
	/**
	 * Activity whose fields are filled; unbind sets this to null, which also marks the binding as
	 * cleared.
	 */
	private MainActivity target;

	/**
	 * Each of these holds a view that got a click listener, so unbind can detach it. The first
	 * three also back activity fields; the rest are only bound for clicks.
	 */
	private View ivSwipeView;
	private View rlAboutUsView;
	private View ivSmartCleanView;
	private View feedbackView;
	private View rateView;
	private View triggerView;
	private View menuView;
	private View memoryView;
	private View junkView;
	private View advancedView;
	private View appManagerView;
	private View pictureView;
	private View audioView;
	private View videoView;
	private View cpuView;
	private View batteryView;

	/**
	 * source is the root view searched for every id; each lookup and cast goes through ViewFinder
	 * along with a description of the field or method being bound.
	 */
	@UiThread
	public MainActivity_ViewBinding(final MainActivity target, View source) {
		this.target = target;

		//find views
		View view;
		// Views that only need a typed field and no click listener are fetched and cast in one
		// call.
		target.mNavigationView = ViewFinder.findRequiredViewAsType(source, com.phone.clean.tools.research.R.id.jc, "field 'mNavigationView'", FrameLayout.class);
		target.mDrawerLayout = ViewFinder.findRequiredViewAsType(source, com.phone.clean.tools.research.R.id.d3, "field 'mDrawerLayout'", DrawerLayout.class);

		// Clickable views that also need a field are fetched once as a plain View, then cast into
		// the typed field, and the same instance is kept for the listener and for unbind.
		view = ViewFinder.findRequiredView(source, com.phone.clean.tools.research.R.id.fp, "field 'ivSwipe' and method 'onViewClicked'");
		target.ivSwipe = ViewFinder.castView(view, com.phone.clean.tools.research.R.id.fp, "field 'ivSwipe'", ImageView.class);
		ivSwipeView = view;
		view.setOnClickListener(new OnViewClickListener() {
			@Override
			public void onViewClick(
					View view) {
				// Passes the clicked view itself, so onViewClicked can choose its action from the
				// view's id.
				target.onViewClicked(view);
			}
		});

		view = ViewFinder.findRequiredView(source, com.phone.clean.tools.research.R.id.kf, "field 'rlAboutUs' and method 'onViewClicked'");
		target.rlAboutUs = ViewFinder.castView(view, com.phone.clean.tools.research.R.id.kf, "field 'rlAboutUs'", RelativeLayout.class);
		rlAboutUsView = view;
		view.setOnClickListener(new OnViewClickListener() {
			@Override
			public void onViewClick(
					View view) {
				target.onViewClicked(view);
			}
		});

		view = ViewFinder.findRequiredView(source, com.phone.clean.tools.research.R.id.fn, "field 'ivSmartClean' and method 'onViewClicked'");
		target.ivSmartClean = ViewFinder.castView(view, com.phone.clean.tools.research.R.id.fn, "field 'ivSmartClean'", ImageView.class);
		ivSmartCleanView = view;
		view.setOnClickListener(new OnViewClickListener() {
			@Override
			public void onViewClick(
					View view) {
				target.onViewClicked(view);
			}
		});
		// These four get fields only; clicks on them are not sent to onViewClicked.
		target.ivRed = ViewFinder.findRequiredViewAsType(source, com.phone.clean.tools.research.R.id.oi, "field 'ivRed'", TextView.class);
		target.mViewPager = ViewFinder.findRequiredViewAsType(source, com.phone.clean.tools.research.R.id.h2, "field 'mViewPager'", ViewPager.class);
		target.llLeft = ViewFinder.findRequiredViewAsType(source, com.phone.clean.tools.research.R.id.gg, "field 'llLeft'", LinearLayout.class);
		target.llRight = ViewFinder.findRequiredViewAsType(source, com.phone.clean.tools.research.R.id.gq, "field 'llRight'", LinearLayout.class);

		// From here on, views are bound for clicks only and have no field on the activity; their
		// ids match the cases in onViewClicked.
		view = ViewFinder.findRequiredView(source, com.phone.clean.tools.research.R.id.kk, "method 'onViewClicked'");
		feedbackView = view;
		view.setOnClickListener(new OnViewClickListener() {
			@Override
			public void onViewClick(
					View view) {
				target.onViewClicked(view);
			}
		});

		view = ViewFinder.findRequiredView(source, com.phone.clean.tools.research.R.id.ba, "method 'onViewClicked'");
		menuView = view;
		view.setOnClickListener(new OnViewClickListener() {
			@Override
			public void onViewClick(
					View view) {
				target.onViewClicked(view);
			}
		});

		view = ViewFinder.findRequiredView(source, com.phone.clean.tools.research.R.id.ko, "method 'onViewClicked'");
		rateView = view;
		view.setOnClickListener(new OnViewClickListener() {
			@Override
			public void onViewClick(
					View view) {
				target.onViewClicked(view);
			}
		});

		view = ViewFinder.findRequiredView(source, com.phone.clean.tools.research.R.id.na, "method 'onViewClicked'");
		triggerView = view;
		view.setOnClickListener(new OnViewClickListener() {
			@Override
			public void onViewClick(
					View view) {
				target.onViewClicked(view);
			}
		});

		view = ViewFinder.findRequiredView(source, com.phone.clean.tools.research.R.id.gi, "method 'onViewClicked'");
		memoryView = view;
		view.setOnClickListener(new OnViewClickListener() {
			@Override
			public void onViewClick(
					View view) {
				target.onViewClicked(view);
			}
		});

		view = ViewFinder.findRequiredView(source, com.phone.clean.tools.research.R.id.gd, "method 'onViewClicked'");
		junkView = view;
		view.setOnClickListener(new OnViewClickListener() {
			@Override
			public void onViewClick(
					View view) {
				target.onViewClicked(view);
			}
		});

		view = ViewFinder.findRequiredView(source, com.phone.clean.tools.research.R.id.g2, "method 'onViewClicked'");
		advancedView = view;
		view.setOnClickListener(new OnViewClickListener() {
			@Override
			public void onViewClick(
					View view) {
				target.onViewClicked(view);
			}
		});

		view = ViewFinder.findRequiredView(source, com.phone.clean.tools.research.R.id.ja, "method 'onViewClicked'");
		pictureView = view;
		view.setOnClickListener(new OnViewClickListener() {
			@Override
			public void onViewClick(
					View view) {
				target.onViewClicked(view);
			}
		});

		view = ViewFinder.findRequiredView(source, com.phone.clean.tools.research.R.id.ox, "method 'onViewClicked'");
		appManagerView = view;
		view.setOnClickListener(new OnViewClickListener() {
			@Override
			public void onViewClick(
					View view) {
				target.onViewClicked(view);
			}
		});

		view = ViewFinder.findRequiredView(source, com.phone.clean.tools.research.R.id.jb, "method 'onViewClicked'");
		videoView = view;
		view.setOnClickListener(new OnViewClickListener() {
			@Override
			public void onViewClick(
					View view) {
				target.onViewClicked(view);
			}
		});

		view = ViewFinder.findRequiredView(source, com.phone.clean.tools.research.R.id.j_, "method 'onViewClicked'");
		audioView = view;
		view.setOnClickListener(new OnViewClickListener() {
			@Override
			public void onViewClick(
					View view) {
				target.onViewClicked(view);
			}
		});

		view = ViewFinder.findRequiredView(source, com.phone.clean.tools.research.R.id.ga, "method 'onViewClicked'");
		cpuView = view;
		view.setOnClickListener(new OnViewClickListener() {
			@Override
			public void onViewClick(
					View view) {
				target.onViewClicked(view);
			}
		});

		view = ViewFinder.findRequiredView(source, com.phone.clean.tools.research.R.id.g3, "method 'onViewClicked'");
		batteryView = view;
		view.setOnClickListener(new OnViewClickListener() {
			@Override
			public void onViewClick(
					View view) {
				target.onViewClicked(view);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// Reads target into a local and clears the field first, so a second call finds null and
		// throws IllegalStateException.
		MainActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this the activity's view fields are null, and any later code in it that touches
		// them throws NullPointerException.
		target.mNavigationView = null;
		target.mDrawerLayout = null;
		target.ivSwipe = null;
		target.rlAboutUs = null;
		target.ivSmartClean = null;
		target.ivRed = null;
		target.mViewPager = null;
		target.llLeft = null;
		target.llRight = null;

		// Each anonymous listener holds the final target parameter, so removing the listeners
		// stops the views from keeping the activity reachable.
		ivSwipeView.setOnClickListener(null);
		ivSwipeView = null;
		rlAboutUsView.setOnClickListener(null);
		rlAboutUsView = null;
		ivSmartCleanView.setOnClickListener(null);
		ivSmartCleanView = null;
		feedbackView.setOnClickListener(null);
		feedbackView = null;
		menuView.setOnClickListener(null);
		menuView = null;
		rateView.setOnClickListener(null);
		rateView = null;
		triggerView.setOnClickListener(null);
		triggerView = null;
		memoryView.setOnClickListener(null);
		memoryView = null;
		junkView.setOnClickListener(null);
		junkView = null;
		advancedView.setOnClickListener(null);
		advancedView = null;
		pictureView.setOnClickListener(null);
		pictureView = null;
		appManagerView.setOnClickListener(null);
		appManagerView = null;
		videoView.setOnClickListener(null);
		videoView = null;
		audioView.setOnClickListener(null);
		audioView = null;
		cpuView.setOnClickListener(null);
		cpuView = null;
		batteryView.setOnClickListener(null);
		batteryView = null;
	}
}
