/*
 * Memory boost screen that lists either running processes or installed app entries in one
 * RecyclerView, with the mode chosen by the presenter's isAppInfoList(). initViews builds the
 * matching list and adapter, then starts the presenter. The MemoryBoostView methods then fill the
 * list, set the memory texts and play the ratio-to-size animation. Selection events show or hide
 * the boost button. Tapping the button sends the selection to MMBoosterResultActivity and closes
 * this screen; the cool-down button opens CCCoolerActivity instead.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.ProgressWheel;
import com.solmetor.cleaner.layout_pro.TitleBarView;

import java.util.ArrayList;
import java.util.List;

public class MMBoostActivity extends BaseActivity implements View.OnClickListener, Animation.AnimationListener, MemoryBoostView {

    @BindView(R.id.n7) TitleBarView tilteBar;

    @BindView(R.id.h3) RecyclerView mRecycView;

    @BindView(R.id.o8) TextView tvMemoryRotia;

    @BindView(R.id.o9) TextView tvMemorySize;

    @BindView(R.id.ol) TextView tvSelectMemorySize;

    @BindView(R.id.bj) TextView tvBooster;

    @BindView(R.id.ny) TextView tvCoolDown;

    @BindView(R.id.gl) LinearLayout llMemorySizeLayout;

    @BindView(R.id.gk) LinearLayout llMemoryRotiaLayout;

    @BindView(R.id.jv) ProgressWheel pbJunk;

    private Animation showAnim, hideAnim, rotateAnim, sizeAnim;
    private List<ProcessInfo> processList;
    private ArrayList<AppInfo> appList;
    private CacheItemAdapter cacheAdapter;
    private ProcessAdapter processAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Factory that returns the concrete presenter type. initViews and openBooster cast presenter
     * to MemoryBoostPresenter, so any override must still return one.
     */
    protected MemoryBoostPresenter newPresenter() {
        return new MemoryBoostPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ag;
    }

    @Override
    protected void initViews() {
        tilteBar.setmTitleDrawer(getResources().getString(R.string.dj), R.drawable.g1);
        tilteBar.setmBackImageOnClickListener(this);
        tilteBar.init();
        showAnim = AnimationUtils.loadAnimation(this, R.anim.a5);
        hideAnim = AnimationUtils.loadAnimation(this, R.anim.a6);
        mRecycView.setLayoutManager(new LinearLayoutManager(this));
        // Only one list and adapter pair is created; the other pair stays null. So showProcesses
        // may only be called in process mode and showAppList only in app mode, or it throws
        // NullPointerException.
        if (((MemoryBoostPresenter) presenter).isAppInfoList()) {
            processList = new ArrayList<>();
            processAdapter = new ProcessAdapter(this, processList, getResources().getString(R.string.running_apps));
            mRecycView.setAdapter(processAdapter);
        } else {
            appList = new ArrayList<>();
            cacheAdapter = new CacheItemAdapter(this, appList);
            mRecycView.setAdapter(cacheAdapter);
        }
        ((MemoryBoostPresenter) presenter).start();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ba) {
            finish();
        }
    }

    /**
     * Replays the item entrance animation after the list contents are replaced, so newly loaded
     * rows animate in.
     */
    private void runLayoutAnimation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.a1);
        mRecycView.setLayoutAnimation(controller);
        mRecycView.scheduleLayoutAnimation();
    }

    @Override
    public void showProcesses(List<ProcessInfo> list, double size) {
        // Hides the loading wheel, then refills the same list instance the adapter was built with,
        // so the adapter sees the new data without being replaced. Every row starts selected. The
        // size is shown through string concatenation of a double, so 12.5 is shown as "12.5".
        pbJunk.setVisibility(View.GONE);
        processList.clear();
        processList.addAll(list);
        processAdapter.setAllSelected(true);
        runLayoutAnimation();
        tvMemorySize.setText(size + "");
    }

    @Override
    public void setMemoryRotia(String rotia) {
        tvMemoryRotia.setText(rotia);
    }

    @Override
    public void playRotateAnimation() {
        // A new animation is loaded and stored on each call, because onAnimationEnd identifies it
        // by reference.
        rotateAnim = AnimationUtils.loadAnimation(this, R.anim.ag);
        rotateAnim.setAnimationListener(this);
        tvMemoryRotia.startAnimation(rotateAnim);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The reference check ignores any other animation that reports to this listener. Only the
        // end of the rotation swaps the ratio layout for the size layout and animates the size in.
        if (animation == rotateAnim) {
            llMemoryRotiaLayout.setVisibility(View.GONE);
            llMemorySizeLayout.setVisibility(View.VISIBLE);
            sizeAnim = AnimationUtils.loadAnimation(this, R.anim.ah);
            llMemorySizeLayout.startAnimation(sizeAnim);
        }
    }

    @Override
    public void setSelectMemoryText(String text) {
        tvSelectMemorySize.setText(text);
    }

    @Override
    public void onSelectAllState(SelectAllStateEvent event) {
        // showAnim is null until initViews runs, so selection events that arrive earlier are
        // dropped.
        if (showAnim == null) {
            return;
        }
        // The button is shown when at least one item is selected and it is hidden now. It is
        // hidden when nothing is selected and it is visible now. The visibility checks stop
        // repeated events from replaying the same animation.
        if ((event.isAllSelected() && tvBooster.getVisibility() == View.GONE) ||
                (event.isSomeSelected() && tvBooster.getVisibility() == View.GONE)) {
            tvBooster.setVisibility(View.VISIBLE);
            tvBooster.startAnimation(showAnim);
        } else if (!event.isAllSelected() && !event.isSomeSelected() && tvBooster.getVisibility() == View.VISIBLE) {
            // The hide animation starts and GONE is set at once, so the button's space is freed
            // right away.
            tvBooster.startAnimation(hideAnim);
            tvBooster.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAppList(ArrayList<AppInfo> list, double size) {
        pbJunk.setVisibility(View.GONE);
        appList.clear();
        appList.addAll(list);
        cacheAdapter.setAllSelected(true);
        runLayoutAnimation();
        tvMemorySize.setText(size + "");
    }

    @OnClick({R.id.bj, R.id.ny})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bj: // 加速
                openBooster();
                break;
            case R.id.ny: // 冷却
                openCoolerActivity();
                break;
        }
    }

    /**
     * Taps are ignored while the button is hidden, which means nothing is selected. Process mode
     * passes the adapter's selected size as an extra, and app mode passes the displayed selection
     * text. Both modes pass the mode flag and the selected packages. finish() removes this screen,
     * so going back does not return to it.
     */
    private void openBooster() {

        if (tvBooster.getVisibility() == View.GONE) {
            return;
        }

        Intent intent = new Intent(this, MMBoosterResultActivity.class);
        if (((MemoryBoostPresenter) presenter).isAppInfoList()) {
            intent.putExtra("selectMemorySize", processAdapter.getSelectedMemorySize());
        } else {
            intent.putExtra("selectInstallMemorySize", tvSelectMemorySize.getText().toString());
        }
        intent.putExtra("isAppInfoList", ((MemoryBoostPresenter) presenter).isAppInfoList());
        intent.putStringArrayListExtra("packages", ((MemoryBoostPresenter) presenter).getSelectedPackages());
        startActivityWithAnim(intent);
        finish();
    }

    private void openCoolerActivity() {
        // Opens the cooler screen and closes this one.
        Intent intent = new Intent(this, CCCoolerActivity.class);
        startActivityWithAnim(intent);
        finish();
    }

}
