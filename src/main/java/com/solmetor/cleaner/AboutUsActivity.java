/*
 * Shows the about screen. It gives BaseActivity a NoopPresenter and the home_about layout.
 * initViews sets up the title bar with this activity as its back listener, then fills the version
 * text from this package's own versionName. Clicks with id R.id.ba close the screen.
 */
package com.solmetor.cleaner;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.TitleBarView;

/**
 * The app's name, logo and version, with the title bar's back.
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener, ActivityProvider {
    @BindView(R.id.about_title_bar)
    TitleBarView tilteBar;
    @BindView(R.id.about_version)
    TextView tvVersion;

    @Override
    protected BasePresenter createPresenter() {
        return new NoopPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_about;
    }

    @Override
    protected void initViews() {
        tilteBar.setmTitleDrawer(getResources().getString(R.string.about_title), R.drawable.g1);
        tilteBar.setmBackImageOnClickListener(this);
        tilteBar.init();
        try {
            // Reads the version of this app's own package. If the lookup throws, the error is
            // logged and the version view keeps whatever text the layout gave it.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersion.setText(getResources().getString(R.string.about_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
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
