/*
 * Lists installed apps in a RecyclerView and keeps the list in step with package changes.
 * initViews sets up the title bar, registers an UnInstallReceiver for package added, removed and
 * replaced broadcasts, and then asks the AppManagerPresenter to load apps. The presenter answers
 * through showApps, which builds the adapter. onPackageRemoved edits that adapter, so it relies on
 * showApps having run first.
 */
package com.solmetor.cleaner;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import butterknife.BindView;

import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.TitleBarView;
import com.solmetor.cleaner.receiver.UnInstallReceiver;

import java.util.ArrayList;

public class AppManagerActivity extends BaseActivity implements View.OnClickListener, AppManagerView {

    @BindView(R.id.k9)
    RecyclerView mRecyclerView;
    @BindView(R.id.n7)
    TitleBarView tilteBar;

    private AppListAdapter adapter;
    private UnInstallReceiver receiver;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Kept apart from createPresenter so that a subclass can supply its own AppManagerPresenter;
     * initViews casts presenter to that type.
     */
    protected AppManagerPresenter newPresenter() {
        return new AppManagerPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a3;
    }

    @Override
    protected void initViews() {
        tilteBar.setmTitleDrawer(getResources().getString(R.string.hy), R.drawable.g1);
        tilteBar.setmBackImageOnClickListener(this);
        tilteBar.init();
        receiver = new UnInstallReceiver();
        IntentFilter filters = new IntentFilter();
        filters.addAction(Intent.ACTION_PACKAGE_ADDED);
        filters.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filters.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry a package: URI, so without this data scheme the filter would
        // match none of them.
        filters.addDataScheme("package");
        registerReceiver(receiver, filters);
        ((AppManagerPresenter) presenter).loadApps();
    }

    @Override
    public void showApps(ArrayList<AppInfo> appInfos) {
        // Each call sets a new layout manager and a new adapter, so a repeated load replaces the
        // list instead of adding to it.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        adapter = new AppListAdapter(this, R.layout.ch, appInfos);
        mRecyclerView.setAdapter(adapter);
        playLayoutAnimation();
    }

    @Override
    public void onPackageRemoved(String pkgName) {
        adapter.removeApp(pkgName);
        playLayoutAnimation();
    }

    private void playLayoutAnimation() {
        // The layout animation is reloaded and rescheduled after each data change, so the rows
        // animate in again.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.a1);
        mRecyclerView.setLayoutAnimation(controller);
        mRecyclerView.scheduleLayoutAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with registerReceiver in initViews, and the receiver field must already be
        // set by then.
        unregisterReceiver(receiver);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ba:
                finish();
                break;

        }

    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
