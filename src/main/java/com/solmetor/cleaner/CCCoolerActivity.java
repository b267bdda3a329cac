/*
 * Runs a cooler screen that first plays a Lottie scan animation, then asks the presenter to scan
 * and lists the results in a RecyclerView. The presenter's isAppInfoList decides which list and
 * adapter pair is built in initViews, and only the matching callback, showProcesses or showApps,
 * can fill it. A cooler button appears once data is shown, then hides or reappears as
 * updateCoolerState reports selections. Tapping it hands the list type, and for the process list
 * the selected paths, to CCCoolerResultActivity and closes this screen.
 */
package com.solmetor.cleaner;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.ProgressWheel;
import com.solmetor.cleaner.layout_pro.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class CCCoolerActivity extends MvpActivity<CoolerPresenter> implements Animator.AnimatorListener, View.OnClickListener, CoolerView {

    @BindView(R.id.n7)
    TitleBarView tilteBar;
    @BindView(R.id.o0)
    TextView tvCoolerRotia;
    @BindView(R.id.h3)
    RecyclerView mRecycView;
    @BindView(R.id.ce)
    TextView coolerDown;
    @BindView(R.id.gx)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.cg)
    TextView cpucoolScanNotification;
    @BindView(R.id.g_)
    LinearLayout llCoolerTop;
    @BindView(R.id.mc)
    StickyHeaderLayout stickyHeaderLayout;
    @BindView(R.id.jv)
    ProgressWheel pbJunk;
    /**
     * appAdapter and appList are created only when isAppInfoList is false, and processAdapter and
     * processList only when it is true; the other pair stays null for the life of the screen.
     */
    private AppAdapter appAdapter;
    private ProcessAdapter processAdapter;
    private List<ProcessInfo> processList;
    private ArrayList<AppInfo> appList;
    /**
     * Shared fade animations for the cooler button, loaded once in initViews and reused by every
     * show and hide.
     */
    private Animation showAnimation, hideAnimation;

    @Override
    protected CoolerPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can override this one method to supply a
     * different presenter.
     */
    protected CoolerPresenter newPresenter() {
        return new CoolerPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_;
    }

    @Override
    protected void initViews() {
        tilteBar.setmTitleDrawer(getResources().getString(R.string.cg), R.drawable.g1);
        tilteBar.setmBackImageOnClickListener(this);

        tilteBar.init();
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.a5);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.a6);

        // The animation and its images come from the app assets; registering this activity as
        // listener lets onAnimationEnd start the scan once the intro finishes.
        lottieAnimationView.setAnimation("cs/data.json");
        lottieAnimationView.setImageAssetsFolder("cs/images/");
        lottieAnimationView.addAnimatorListener(this);
        lottieAnimationView.playAnimation();

        mRecycView.setLayoutManager(new LinearLayoutManager(this));

        // This branch fixes the list type for the whole screen: showProcesses needs processList
        // and processAdapter, showApps needs appList and appAdapter, so each works only after the
        // matching branch ran.
        if (presenter.isAppInfoList()) {
            processList = new ArrayList<>();
            processAdapter = new ProcessAdapter(this, processList, getResources().getString(R.string.ci));
            mRecycView.setAdapter(processAdapter);
        } else {
            appList = new ArrayList<>();
            appAdapter = new AppAdapter(this, appList, getResources().getString(R.string.ci));
            mRecycView.setAdapter(appAdapter);
        }
    }

    /**
     * Handles the title bar's back image (id R.id.ba), stopping a running Lottie animation before
     * the screen finishes.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ba) {
            if (lottieAnimationView.isAnimating()) {
                lottieAnimationView.cancelAnimation();
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs the default back handling first; a still-running animation is
        // cancelled afterwards.
        super.onBackPressed();
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.cancelAnimation();
        }
    }

    /**
     * Hides the progress wheel, replaces the list contents in place, marks every entry selected,
     * then animates the rows in and reveals the cooler button with the show animation.
     */
    @Override
    public void showProcesses(List<ProcessInfo> data) {
        pbJunk.setVisibility(View.GONE);
        processList.clear();
        processList.addAll(data);
        processAdapter.setAllSelected(true);
        animateList();
        coolerDown.setVisibility(View.VISIBLE);
        coolerDown.startAnimation(showAnimation);
    }

    @Override
    public void showApps(ArrayList<AppInfo> data) {
        pbJunk.setVisibility(View.GONE);
        appList.clear();
        appList.addAll(data);
        appAdapter.setAllSelected(true);
        animateList();
        coolerDown.setVisibility(View.VISIBLE);
        coolerDown.startAnimation(showAnimation);
    }

    /**
     * The layout animation is reloaded on each call and only scheduled, so the rows animate on the
     * RecyclerView's next layout pass.
     */
    private void animateList() {
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(this, R.anim.a1);
        mRecycView.setLayoutAnimation(controller);
        mRecycView.scheduleLayoutAnimation();
    }

    /**
     * Shows the button only when a group or child is selected and it is hidden, and hides it only
     * when nothing is selected and it is visible, so repeated calls with the same state do not
     * restart an animation. Example: a child selected with the button GONE shows it; the same
     * state again matches neither branch.
     */
    @Override
    public void updateCoolerState(OptimizeState state) {
        if ((state.hasGroupSelected() && coolerDown.getVisibility() == View.GONE)
                || (state.hasChildSelected() && coolerDown.getVisibility() == View.GONE)) {
            coolerDown.setVisibility(View.VISIBLE);
            coolerDown.startAnimation(showAnimation);
        } else if (!(state.hasGroupSelected() || state.hasChildSelected()) && coolerDown.getVisibility() == View.VISIBLE) {
            coolerDown.startAnimation(hideAnimation);
            coolerDown.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTemperature(double temperature) {
        // Concatenating with "" uses Java's default double text, so 42.5 shows as "42.5" and 40.0
        // as "40.0", with no unit or rounding.
        tvCoolerRotia.setText(temperature + "");
    }

    /**
     * Bound to the cooler button by the view binding; it returns early while the button is hidden.
     */
    @OnClick(R.id.ce)
    public void onViewClicked() {
        if (coolerDown.getVisibility() == View.GONE)
            return;
        Intent intent = new Intent(this, CCCoolerResultActivity.class);
        // Only the process list sends its selected paths, under the key "selectMemorySize"; the
        // list type is always sent as "isAppInfoList".
        if (presenter.isAppInfoList()) {
            intent.putExtra("selectMemorySize", processAdapter.getSelectedPaths());
        }
        intent.putExtra("isAppInfoList", presenter.isAppInfoList());
        startActivityWithAnim(intent);
        // Finishing after the start means back from the result screen does not return here.
        finish();
    }

    /**
     * A null cpucoolScanNotification means the bindings were cleared after the screen closed, so
     * no scan is started and no views are touched; otherwise the scan runs under the progress
     * wheel while the header and list replace the animation.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (cpucoolScanNotification != null) {
            pbJunk.setVisibility(View.VISIBLE);
            presenter.startScan();
            cpucoolScanNotification.setVisibility(View.GONE);
            lottieAnimationView.setVisibility(View.GONE);
            llCoolerTop.setVisibility(View.VISIBLE);
            llCoolerTop.startAnimation(AnimationUtils.loadAnimation(this, R.anim.a5));
            stickyHeaderLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }


    /**
     * Exposes this activity through the CoolerView interface.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
