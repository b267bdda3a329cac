/*
 * Shows the battery saver result screen. A Lottie animation plays first, then the result panels
 * and ads appear. initViews preloads two ad placements, starts the presenter's loading and plays
 * the animation from assets, with this activity as its listener. While the animation runs the back
 * arrow is disabled. When it ends, the summary and file panels animate in, the interstitial is
 * shown if it has already arrived, and the shortcut is refreshed. Ad readiness comes in through
 * onMessage, and onResume refreshes the media size texts from Prefs each time the screen returns
 * to the front. onViewClicked routes taps to the media managers or the cooler, or hides the smart
 * clean row.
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

public class BBSaverResultActivity extends BaseActivity implements Animator.AnimatorListener, ResultListener {

    @BindView(R.id.n7)
    TitleBarView tilteBar;

    @BindView(R.id.gp)
    LinearLayout llResultFiles;

    @BindView(R.id.g4)
    LinearLayout llBatterySaverTop;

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
    @BindView(R.id.gx)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.at)
    LinearLayout advertContainer;
    @BindView(R.id.gu)
    LinearLayout llSmartClean;
    /**
     * Stays null until onMessage receives the hx message; it is shown at animation end only if it
     * was set before then.
     */
    private InterstitialAd resultAd;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ResultPresenter newPresenter() {
        return new ResultPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a9;
    }

    @Override
    protected void initViews() {
        tilteBar.setmTitleDrawer(getResources().getString(R.string.ap), R.drawable.g1);
        tilteBar.setmBackImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tilteBar.init();

        //预加载广告
        AdHelper.getInstance().getAdManager().loadAd(AdPlacement.HOME_POWER_INTERSTITIAL);
        AdHelper.getInstance().getAdManager().loadAd(AdPlacement.HOME_POWER_COMPLETED);
        ((ResultPresenter) presenter).startLoading();

        //loadLottieAnimation
        lottieAnimationView.setAnimation("bt/data.json");
        // Images referenced by the animation JSON are read from this assets folder.
        lottieAnimationView.setImageAssetsFolder("bt/images/");
        // Registers this activity, so the Animator callbacks below control the back arrow and
        // reveal the results.
        lottieAnimationView.addAnimatorListener(this);
        lottieAnimationView.playAnimation();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs setupShortcutOnce after the default back handling has started to close the screen.
        setupShortcutOnce();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the texts in onResume rather than initViews, so returning from a media manager
        // (started without finishing this screen) shows the current values.
        tvVideoSize.setText(Prefs.getInstance().getString("videoSize"));
        tvPictureSize.setText(Prefs.getInstance().getString("imageFolders"));
        tvAudioSize.setText(Prefs.getInstance().getString("audioSize"));
    }

    @Override
    public void onMessage(Message msg) {
        // Message ids are compared against resource ids. hq means the completed ad view can be
        // added, and hx means the interstitial can be fetched.
        if (msg.what == R.id.hq) {
            View completedAdView = AdHelper.getInstance().getAdManager().getAdView(AdPlacement.HOME_POWER_COMPLETED);
            // The ad manager may have no view yet, so nothing is added in that case.
            if (null != completedAdView) {
                advertContainer.addView(completedAdView);
            }
        } else if (msg.what == R.id.hx) {
            resultAd = (InterstitialAd) AdHelper.getInstance().getAdManager().getAd(AdPlacement.HOME_POWER_INTERSTITIAL);
        }
    }


    @OnClick({R.id.ou, R.id.nr, R.id.od, R.id.ny, R.id.oo})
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
            case R.id.ny:
                openCooler();
                break;
            case R.id.oo:
                // Tapping the smart clean row plays the hide animation. The row is set GONE only
                // in onAnimationEnd, so it stays visible while it animates out.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.a6);
                animation.setAnimationListener(new Animation.AnimationListener() {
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
                llSmartClean.startAnimation(animation);
                break;
        }
    }

    private void openCooler() {
        // With the cpuCoolerIntercal pref false (the default), the cooler scan opens, carrying the
        // saved isAppInfoList flag. With it true, the cooler result opens directly. Both paths
        // finish this screen.
        if (!Prefs.getInstance().getBoolean("cpuCoolerIntercal", false)) {
            ((ResultPresenter) presenter).recordFeature(3);
            Intent intent = new Intent(this, CCCoolerActivity.class);
            intent.putExtra("isAppInfoList", Prefs.getInstance().getBoolean("SPisAppInfoList", false));
            startActivityWithAnim(intent);
            finish();
        } else {
            startActivityWithAnim(new Intent(BBSaverResultActivity.this, CCCoolerResultActivity.class));
            finish();
        }
    }

    private void openVideoManager() {
        // Unlike the cooler, the media managers leave this screen open, so back returns here and
        // onResume refreshes the sizes.
        startActivityWithAnim(new Intent(this, VideoManagerActivity.class));
    }

    private void openAudioManager() {
        startActivityWithAnim(new Intent(this, AudioManagerActivity.class));
    }

    private void openPictureManager() {
        startActivityWithAnim(new Intent(this, PictureManagerActivity.class));
    }


    @Override
    public void onAnimationStart(Animator animation) {
        // The back arrow is disabled while the Lottie animation plays and re-enabled in
        // onAnimationEnd.
        tilteBar.setmBackImageClickable(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The null check skips the reveal if unbind has already cleared the views by the time the
        // animation ends.
        if (llBatterySaverTop != null) {
            tilteBar.setmBackImageClickable(true);
            lottieAnimationView.setVisibility(View.GONE);
            llBatterySaverTop.setVisibility(View.VISIBLE);
            llResultFiles.setVisibility(View.VISIBLE);
            llBatterySaverTop.startAnimation(AnimationUtils.loadAnimation(this, R.anim.a5));
            llResultFiles.startAnimation(AnimationUtils.loadAnimation(this, R.anim.a7));
            // The smart clean row is kept hidden once the results are revealed.
            llSmartClean.setVisibility(View.GONE);
            if (resultAd != null) {
                // Shown only if the interstitial arrived before the animation ended; a later
                // arrival is stored but not shown here.
                resultAd.show();
            }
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
    public Activity getActivity() {
        return this;
    }

}
