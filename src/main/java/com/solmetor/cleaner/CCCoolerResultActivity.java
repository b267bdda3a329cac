/*
 * Shows the outcome after cooling: a Lottie animation plays while the header and file-category
 * rows are hidden, and at its end they fade in, any interstitial ad already delivered is shown,
 * and a shortcut is refreshed. initViews requests two ad placements, and onMessage receives the
 * ready notices, either adding a banner view to the container or keeping the interstitial for the
 * animation end. onResume fills the video, picture and audio size texts from stored preferences.
 * The rows open the matching media manager screens, and the smart-clean row fades out when tapped.
 */
package com.solmetor.cleaner;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.TitleBarView;

public class CCCoolerResultActivity extends MvpActivity<ResultPresenter> implements Animator.AnimatorListener, View.OnClickListener, ResultView {
    @BindView(R.id.gx)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.n7)
    TitleBarView tilteBar;
    @BindView(R.id.gp)
    LinearLayout llResultFiles;
    @BindView(R.id.gb)
    LinearLayout llCpuCoolerTop;
    @BindView(R.id.fc)
    ImageView ivCooler;
    @BindView(android.support.design.R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.ov)
    TextView tvVideoSize;
    @BindView(R.id.ns)
    TextView tvAudioSize;
    @BindView(R.id.oe)
    TextView tvPictureSize;
    @BindView(R.id.at)
    LinearLayout advertContainer;
    @BindView(R.id.gu)
    LinearLayout llSmartClean;
    /**
     * Stays null until onMessage gets the R.id.hx notice; if the animation ends before that, no
     * interstitial is shown.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected ResultPresenter createPresenter() {
        return newPresenter();
    }

    protected ResultPresenter newPresenter() {
        return new ResultPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aa;
    }

    @Override
    protected void initViews() {
        tilteBar.setmTitleDrawer(getResources().getString(R.string.cg), R.drawable.g1);
        tilteBar.setmBackImageOnClickListener(this);
        tilteBar.init();

        // Both placements are requested before the animation starts, so they may be ready by the
        // time onMessage or onAnimationEnd needs them.
        AdHelper.getInstance().getAdManager().loadAd(AdPlacement.HOME_CPU_INTERSTITIAL);
        AdHelper.getInstance().getAdManager().loadAd(AdPlacement.HOME_CPU_COMPLETED);

        lottieAnimationView.setAnimation("cl/data.json");
        lottieAnimationView.setImageAssetsFolder("cl/images/");
        lottieAnimationView.addAnimatorListener(this);
        lottieAnimationView.playAnimation();
        presenter.startLoading();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than initViews, so the texts refresh on returning from the
        // manager screens; the picture text uses the key "imageFolders".
        tvVideoSize.setText(Prefs.getInstance().getString("videoSize"));
        tvPictureSize.setText(Prefs.getInstance().getString("imageFolders"));
        tvAudioSize.setText(Prefs.getInstance().getString("audioSize"));
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The back image is disabled for the length of the animation and re-enabled in
        // onAnimationEnd, so the title bar cannot close the screen mid-animation.
        tilteBar.setmBackImageClickable(false);
        llCpuCoolerTop.setVisibility(View.GONE);
        llResultFiles.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A null llCpuCoolerTop means the bindings were cleared, so no released views are touched
        // and no ad is shown.
        if (llCpuCoolerTop != null) {
            tilteBar.setmBackImageClickable(true);
            llCpuCoolerTop.setVisibility(View.VISIBLE);
            lottieAnimationView.setVisibility(View.GONE);
            llCpuCoolerTop.startAnimation(AnimationUtils.loadAnimation(this, R.anim.a5));
            llResultFiles.setVisibility(View.VISIBLE);
            llResultFiles.startAnimation(AnimationUtils.loadAnimation(this, R.anim.a7));
            llSmartClean.setVisibility(View.GONE);
            if (interstitialAd != null)
                interstitialAd.show();
            refreshShortcut();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onMessage(Message msg) {
        // The message id tells which placement is ready: R.id.hq adds the completed banner if a
        // view exists, and R.id.hx stores the interstitial.
        if (msg.what == R.id.hq) {
            View advertView = AdHelper.getInstance().getAdManager().getAdView(AdPlacement.HOME_CPU_COMPLETED);
            if (advertView != null) {
                advertContainer.addView(advertView);
            }
        } else if (msg.what == R.id.hx) {
            interstitialAd = (InterstitialAd) AdHelper.getInstance().getAdManager().getAd(AdPlacement.HOME_CPU_INTERSTITIAL);
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, a running animation is stopped, then finish and
        // setupShortcutOnce are called.
        super.onBackPressed();
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.cancelAnimation();
        }
        finish();
        setupShortcutOnce();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ba) {
            if (lottieAnimationView.isAnimating()) {
                lottieAnimationView.cancelAnimation();
            }
            finish();
        }
    }

    /**
     * The four rows share this handler and are told apart by view id; for R.id.oo a fresh fade is
     * loaded per tap, and the row is set GONE only when that fade ends, so it does not vanish
     * before the animation plays.
     */
    @OnClick({R.id.ou, R.id.nr, R.id.od, R.id.oo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ou:
                openVideoManager();
                break;
            case R.id.nr:
                openAudioManager();
                break;
            case R.id.od:
                openPictureManager();
                break;
            case R.id.oo:
                final Animation smartCleanAnim = AnimationUtils.loadAnimation(this, R.anim.a6);
                smartCleanAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        llSmartClean.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                llSmartClean.startAnimation(smartCleanAnim);
                break;
        }
    }


    /**
     * The manager screens are opened without finishing this one, so back returns here and onResume
     * rereads the sizes.
     */
    private void openVideoManager() {
        startActivityWithAnim(new Intent(this, VideoManagerActivity.class));
    }

    private void openAudioManager() {
        startActivityWithAnim(new Intent(this, AudioManagerActivity.class));
    }

    private void openPictureManager() {
        startActivityWithAnim(new Intent(this, PictureManagerActivity.class));
    }


    @Override
    public Activity getActivity() {
        return this;
    }
}
