/*
 * Runs the battery saver scan screen, first animating a battery reading and then listing items the
 * user can select before moving to the result screen. In initViews, the presenter's
 * isAppInfoList() picks which of two list/adapter pairs is built. The presenter drives the flow
 * through the BatteryView callbacks. scanBattery plays the scan, and when it finishes a status
 * message is animated. When that animation ends, onAnimationEnd waits 600 ms, swaps the visible
 * panels and asks the presenter for the list. showProcesses or showAppList then fill the adapter's
 * list, select every row and reveal the optimize button. The optimize click starts
 * BBSaverResultActivity with the selection and closes this screen.
 */
package com.solmetor.cleaner;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.BatteryStateView;
import com.solmetor.cleaner.layout_pro.ProgressWheel;
import com.solmetor.cleaner.layout_pro.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class BBSaverActivity extends BaseActivity implements Animation.AnimationListener, BatteryView {


    @BindView(R.id.bd)
    BatteryStateView batteryStateScan;
    @BindView(R.id.n7)
    TitleBarView tilteBar;
    @BindView(R.id.nu)
    TextView tvBatteryMessage;
    @BindView(R.id.e3)
    FrameLayout flBatteryView;
    @BindView(R.id.nv)
    TextView tvBatteryRotia;
    @BindView(R.id.nt)
    TextView tvBattery;
    @BindView(R.id.g5)
    LinearLayout llBatteryTop;
    @BindView(R.id.h3)
    RecyclerView mRecycView;


    @BindView(R.id.mc)
    StickyHeaderLayout stickyHeaderLayout;

    @BindView(R.id.ob)
    TextView tvOptimize;
    @BindView(R.id.jv)
    ProgressWheel pbJunk;

    /**
     * Backs the process list; the adapter holds junkItems, so showProcesses refills that list
     * instead of creating a new adapter.
     */
    private ProcessAdapter junkAdapter;


    private Animation optimizeShowAnim;
    private Animation optimizeHideAnim;
    private ArrayList<ProcessInfo> junkItems;
    private ArrayList<AppInfo> appInfoItems;
    private AppAdapter appInfoAdapter;
    /**
     * Kept as a field so onAnimationEnd can compare by identity and react only to the battery
     * message animation, not to the optimize button animations.
     */
    private Animation batteryMessageAnim;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the protected newPresenter, so a subclass can return its own
        // BatteryPresenter without changing this override.
        return newPresenter();
    }

    protected BatteryPresenter newPresenter() {
        return new BatteryPresenter(this);
    }

    @Override
    protected void initViews() {
        // The back arrow only finishes the activity; init() is called after the title and listener
        // have been set.
        tilteBar.setmTitleDrawer(getResources().getString(R.string.ap), R.drawable.g1);
        tilteBar.setmBackImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tilteBar.init();

        // Loaded once and reused each time the optimize button is shown or hidden by
        // showProcesses, showAppList and updateOptimizeButton.
        optimizeShowAnim = AnimationUtils.loadAnimation(this, R.anim.a5);
        optimizeHideAnim = AnimationUtils.loadAnimation(this, R.anim.a6);

        mRecycView.setLayoutManager(new LinearLayoutManager(this));

        // Only one list is ever created. When isAppInfoList() is true, junkItems and junkAdapter
        // exist; otherwise only appInfoItems and appInfoAdapter do. showProcesses, showAppList and
        // onViewClicked rely on this pairing.
        if (((BatteryPresenter) presenter).isAppInfoList()) {
            junkItems = new ArrayList<>();
            junkAdapter = new ProcessAdapter(this, junkItems, getResources().getString(R.string.ao));
            mRecycView.setAdapter(junkAdapter);
        } else {
            appInfoItems = new ArrayList<>();
            appInfoAdapter = new AppAdapter(this, appInfoItems, getResources().getString(R.string.ao));
            mRecycView.setAdapter(appInfoAdapter);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.a8;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The view binding's unbind nulls this field, so it is checked before the scan is stopped.
        if (batteryStateScan != null) {
            batteryStateScan.stopScan();
        }
    }

    @Override
    public void scanBattery(int progress) {
        // The callback reads the progress parameter, so each scan judges its own reading. Below 21
        // the eg text is used and from 21 up the eh text, so 20 gives eg and 21 gives eh.
        batteryStateScan.startScan(progress, false, new ScanCallback() {
            @Override
            public void onScanFinished(ScanState result) {
                super.onScanFinished(result);
                if (progress < 21) {
                    tvBatteryMessage.setText(getResources().getString(R.string.eg));
                    tvBattery.setText(getResources().getString(R.string.eg));
                } else {
                    tvBatteryMessage.setText(getResources().getString(R.string.eh));
                    tvBattery.setText(getResources().getString(R.string.eh));
                }
                // A new animation is loaded on every scan and stored before it starts, so the
                // identity check in onAnimationEnd matches the current run.
                batteryMessageAnim = AnimationUtils.loadAnimation(BBSaverActivity.this, R.anim.a5);
                batteryMessageAnim.setAnimationListener(BBSaverActivity.this);
                tvBatteryMessage.startAnimation(batteryMessageAnim);
            }
        });
        // Set straight away, before the scan animation finishes; for example, a progress of 45
        // shows "45".
        tvBatteryRotia.setText(progress + "");
    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The 600 ms delay lets the finished message stay on screen. The null check skips the
        // switch if unbind has cleared the views in the meantime.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tvBatteryMessage != null) {
                    if (animation == batteryMessageAnim) {
                        // Hides the scan panel and shows the top bar, the list area and the
                        // loading wheel; showProcesses or showAppList hide the wheel again once
                        // data arrives.
                        pbJunk.setVisibility(View.VISIBLE);
                        tvBatteryMessage.setVisibility(View.GONE);
                        flBatteryView.setVisibility(View.GONE);
                        llBatteryTop.setVisibility(View.VISIBLE);
                        stickyHeaderLayout.setVisibility(View.VISIBLE);
                        ((BatteryPresenter) presenter).loadAppList();
                    }
                }
            }
        }, 600);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Reloads the row entry animation and schedules it, so the rows animate in after the list
     * contents have been replaced.
     */
    private void playLayoutAnimation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(BBSaverActivity.this, R.anim.a1);
        mRecycView.setLayoutAnimation(controller);
        mRecycView.scheduleLayoutAnimation();
    }

    @Override
    public void showProcesses(List<ProcessInfo> processInfos) {
        pbJunk.setVisibility(View.GONE);
        // Replaces the contents of the list the adapter already holds. Every row is then selected,
        // so the optimize button is shown straight away.
        junkItems.clear();
        junkItems.addAll(processInfos);
        junkAdapter.setAllSelected(true);
        playLayoutAnimation();
        tvOptimize.setVisibility(View.VISIBLE);
        tvOptimize.startAnimation(optimizeShowAnim);
    }

    @Override
    public void showAppList(ArrayList<AppInfo> appInfoList) {
        pbJunk.setVisibility(View.GONE);
        appInfoItems.clear();
        appInfoItems.addAll(appInfoList);
        appInfoAdapter.setAllSelected(true);
        playLayoutAnimation();
        tvOptimize.setVisibility(View.VISIBLE);
        tvOptimize.startAnimation(optimizeShowAnim);
    }

    @Override
    public void updateOptimizeButton(OptimizeState state) {
        // Because && binds tighter than ||, the button is shown when either flag is set while it
        // is GONE. For example, group false and child true while GONE shows it. It is hidden only
        // when both flags are false while it is VISIBLE, so repeated calls never replay the same
        // animation.
        if (state.hasGroupSelected() && (tvOptimize.getVisibility() == View.GONE)
                || state.hasChildSelected() && (tvOptimize.getVisibility() == View.GONE)) {
            tvOptimize.setVisibility(View.VISIBLE);
            tvOptimize.startAnimation(optimizeShowAnim);
        } else if (!state.hasGroupSelected() && !state.hasChildSelected() && (tvOptimize.getVisibility() == View.VISIBLE)) {
            tvOptimize.startAnimation(optimizeHideAnim);
            tvOptimize.setVisibility(View.GONE);
        }
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @OnClick({R.id.ob})
    public void onViewClicked() {
        // Clicks on a hidden button are ignored, so nothing can be optimized with an empty
        // selection.
        if (tvOptimize.getVisibility() == View.GONE) {
            return;
        }
        Intent intent = new Intent(this, BBSaverResultActivity.class);
        if (((BatteryPresenter) presenter).isAppInfoList()) {
            // Memory size and selections are only sent in process list mode; in app list mode only
            // the flag below is sent.
            intent.putExtra("selectMemorySize", junkAdapter.getSelectedMemorySize());
            // The selected process names, whose packages the result screen stops.
            intent.putExtra("selectedProcesses", junkAdapter.getSelectedPaths());
        }
        // Always sent, so the result screen knows which mode produced it.
        intent.putExtra("isAppInfoList", ((BatteryPresenter) presenter).isAppInfoList());
        startActivityWithAnim(intent);
        // Finishing here means back from the result screen does not return to the scan.
        finish();
    }
}
