/*
 * Result screen shown after a boost. It plays a Lottie animation from assets; while the animation
 * runs, the result panels are hidden and the title back image cannot be clicked. When it ends, the
 * panels appear, the smart-clean panel is hidden and a loaded interstitial is shown. initViews
 * starts the presenter and requests two ad placements. onMessage receives the ready signals, then
 * adds the banner view or stores the interstitial. The remaining taps open the media manager
 * screens or the battery saver flow.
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

public class MMBoosterResultActivity extends BaseActivity implements Animator.AnimatorListener, View.OnClickListener, BoostResultView {

    @BindView(R.id.gx) LottieAnimationView lottieAnimationView;

    @BindView(R.id.n7) TitleBarView tilteBar;

    @BindView(R.id.oj) TextView tvReleased;

    @BindView(R.id.gj) LinearLayout llMemoryBoosterTop;

    @BindView(R.id.gp) LinearLayout llResultFiles;

    @BindView(R.id.go) LinearLayout llReleased;

    @BindView(R.id.fb) ImageView ivBoosterTop;

    @BindView(android.support.design.R.id.scrollView) NestedScrollView mScrollView;

    @BindView(R.id.ov) TextView tvVideoSize;

    @BindView(R.id.ns) TextView tvAudioSize;

    @BindView(R.id.oe) TextView tvPictureSize;

    @BindView(R.id.at) LinearLayout advertContainer;

    @BindView(R.id.gu) LinearLayout llSmartClean;

    /**
     * Stays null until onMessage receives the interstitial message. If the animation ends before
     * that, no interstitial is shown.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected BoostResultPresenter newPresenter() {
        return new BoostResultPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    protected void initViews() {

        tilteBar.setmTitleDrawer(getResources().getString(R.string.dj), R.drawable.g1);
        tilteBar.setmBackImageOnClickListener(this);
        tilteBar.init();

        // Both paths are relative to the app's assets folder. The listener is added before
        // playAnimation so that onAnimationStart is received.
        lottieAnimationView.setAnimation("mm/data.json");
        lottieAnimationView.setImageAssetsFolder("mm/images/");
        // 添加播放监听
        lottieAnimationView.addAnimatorListener(this);
        lottieAnimationView.playAnimation();

        ((BoostResultPresenter) presenter).start();

        // 请求广告
        AdHelper.getInstance().getAdManager().loadAd(AdPlacement.HOME_BOOST_INTERSTITIAL);
        // Both ad requests start here. Their results come back as messages handled in onMessage.
        AdHelper.getInstance().getAdManager().loadAd(AdPlacement.HOME_BOOST_COMPLETED);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example back from a manager screen, so the
        // sizes read from Prefs stay current. Note that the picture size comes from the
        // "imageFolders" key.
        tvVideoSize.setText(Prefs.getInstance().getString("videoSize"));
        tvPictureSize.setText(Prefs.getInstance().getString("imageFolders"));
        tvAudioSize.setText(Prefs.getInstance().getString("audioSize"));
    }

    @Override
    public void onAnimationStart(Animator animator) {
        tilteBar.setmBackImageClickable(false);
        llMemoryBoosterTop.setVisibility(View.GONE);
        llResultFiles.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The binding's unbind sets these fields to null. This check skips the reveal if the
        // animation ends after the views were unbound.
        if (llMemoryBoosterTop != null) {
            tilteBar.setmBackImageClickable(true);
            lottieAnimationView.setVisibility(View.GONE);
            llMemoryBoosterTop.setVisibility(View.VISIBLE);
            llMemoryBoosterTop.startAnimation(AnimationUtils.loadAnimation(this, R.anim.a5));
            llResultFiles.setVisibility(View.VISIBLE);
            llResultFiles.startAnimation(AnimationUtils.loadAnimation(this, R.anim.a7));
            llSmartClean.setVisibility(View.GONE);
            if (interstitialAd != null) {
                interstitialAd.show();
            }
            refreshShortcut();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onMessage(Message msg) {
        // Message codes are resource ids. hq means the completion banner can be fetched, and hx
        // means the interstitial can be fetched.
        if (msg.what == R.id.hq) {
            View advertView = AdHelper.getInstance().getAdManager().getAdView(AdPlacement.HOME_BOOST_COMPLETED);
            if (advertView != null) {
                advertContainer.addView(advertView);
            }
        } else if (msg.what == R.id.hx) {
            interstitialAd = (InterstitialAd) AdHelper.getInstance().getAdManager().getAd(AdPlacement.HOME_BOOST_INTERSTITIAL);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only a running animation is cancelled. finish() is then called after the superclass has
        // already handled the back press.
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.cancelAnimation();
        }
        finish();

        setupShortcutOnce();
    }

    @Override
    public void onClick(View v) {
        // The back image is made unclickable in onAnimationStart, so this path works only after
        // the animation ends.
        if (v.getId() == R.id.ba) {
            finish();
        }
    }

    @Override
    public void setReleasedSize(double size) {
        // The size is compared with a tolerance of 1e-6 instead of == 0, so values within that
        // distance of zero hide the row. Otherwise 35.2 is shown as "35.2MB".
        if (size < 1e-6 && size > -1e-6) {
            llReleased.setVisibility(View.GONE);
        } else {
            llReleased.setVisibility(View.VISIBLE);
            tvReleased.setText(size + "MB");
        }
    }

    @Override
    public void setReleasedText(String text) {
        // Unlike setReleasedSize, this always shows the row with the given text as is.
        llReleased.setVisibility(View.VISIBLE);
        tvReleased.setText(text);
    }

    @OnClick({R.id.ou, R.id.nr, R.id.od, R.id.oo, R.id.nt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ou: // 视频管理器
                openVideoManager();
                break;
            case R.id.nr: // 音频管理器
                openAudioManager();
                break;
            case R.id.od: // 图片管理器
                openPictureManager();
                break;
            case R.id.oo: // 隐藏智能清理
                // GONE is set in onAnimationEnd rather than at once, so the panel stays visible
                // while it fades out.
                Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.a6);
                hideAnimation.setAnimationListener(new Animation.AnimationListener() {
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
                llSmartClean.startAnimation(hideAnimation);
                break;
            case R.id.nt: // 电量保护
                openBatterySaver();
                break;
        }
    }

    private void openBatterySaver() {
        // The flag defaults to false. When it is false, the feature is recorded and
        // BBSaverActivity opens with the mode flag stored under "SPisAppInfoList". When it is
        // true, the battery result screen opens directly. Both branches close this screen.
        boolean isIntercal = Prefs.getInstance().getBoolean("batterySaverIntercal", false);
        if (!isIntercal) {
            ((BoostResultPresenter) presenter).recordFeature(FeaturePresenter.FEATURE_BATTERY);
            Intent intent = new Intent(this, BBSaverActivity.class);
            boolean isAppInfoList = Prefs.getInstance().getBoolean("SPisAppInfoList", false);
            intent.putExtra("isAppInfoList", isAppInfoList);
            startActivityWithAnim(intent);
            finish();
        } else {
            startActivityWithAnim(new Intent(this, BBSaverResultActivity.class));
            finish();
        }
    }

    /**
     * The three manager screens do not call finish(), so going back returns here and onResume
     * refreshes the sizes.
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
}
