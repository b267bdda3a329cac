/*
 * Runs the junk-file screen in one of two modes, chosen by the "junkFilesResult" intent extra: it
 * either scans and lists junk, or goes straight to the cleaning animation and result panels. In
 * scan mode the CleanPresenter calls back through the CleanScanView methods: scan start and
 * progress text first, then showGroups, which creates the adapter, then group sizes, child rows,
 * totals and selection updates that all go through that adapter. The optimize button asks the
 * presenter to clean the selected groups and starts a Lottie animation. When the animation ends,
 * the result panels appear, and the interstitial is shown if onMessage has already fetched it.
 */
package com.solmetor.cleaner;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.TitleBarView;

import java.util.ArrayList;

public class JFilesCleanActivity extends BaseActivity
        implements Animator.AnimatorListener, View.OnClickListener, CleanScanView {


    /**
     * These fields are filled by JFilesCleanActivity_ViewBinding and set back to null by its
     * unbind, which is why some callbacks check a field for null before using it.
     */
    @BindView(R.id.n7)
    TitleBarView tilteBar;
    @BindView(R.id.l1)
    TextView mScanFilesSize;
    @BindView(R.id.du)
    ExpandableListView mListView;
    @BindView(R.id.ob)
    TextView tvOptimize;
    @BindView(R.id.ok)
    TextView tvScan;
    @BindView(R.id.om)
    TextView tvSelectedSize;
    @BindView(R.id.gt)
    LinearLayout llSelected;
    @BindView(R.id.gx)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.kj)
    RelativeLayout rlContent;
    @BindView(R.id.ge)
    LinearLayout llJunkCleanTop;
    @BindView(R.id.gp)
    LinearLayout llResultFiles;
    @BindView(R.id.nx)
    TextView tvCleaned;
    @BindView(R.id.gr)
    LinearLayout llScaning;
    @BindView(R.id.ov)
    TextView tvVideoSize;
    @BindView(R.id.ns)
    TextView tvAudioSize;
    @BindView(R.id.oe)
    TextView tvPictureSize;
    @BindView(R.id.gs)
    LinearLayout llSelectSize;
    @BindView(R.id.at)
    LinearLayout advertContainer;
    @BindView(R.id.gu)
    LinearLayout llSmartClean;
    /**
     * Null until showGroups runs, so selectAll, onGroupSizeChanged, showChildData and
     * updateSelectedState must only be called after it.
     */
    private JunkListAdapter adapter;
    /**
     * Stays null unless onMessage receives the R.id.hx message, and onAnimationEnd shows it only
     * when it is set.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Hook for the presenter type. Every cast of presenter to CleanPresenter in this class relies
     * on this returning a CleanPresenter.
     */
    protected CleanPresenter newPresenter() {
        return new CleanPresenter(this);
    }

    @Override
    public void onScanFinished() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ae;
    }

    @Override
    protected void initViews() {
        tilteBar.setmTitleDrawer(getString(R.string.df), R.drawable.g1);
        tilteBar.setmBackImageOnClickListener(this);
        tilteBar.init();

        // Result mode plays the cleaning animation at once and never scans. Otherwise the
        // presenter starts the scan and also loads cached results.
        if (getIntent() != null && getIntent().getBooleanExtra("junkFilesResult", false)) {
            lottieAnimationView.setAnimation("jc/data.json");
            lottieAnimationView.setImageAssetsFolder("jc/images/");
            lottieAnimationView.addAnimatorListener(this);
            lottieAnimationView.playAnimation();
        } else {
            ((CleanPresenter) presenter).startScan();
            ((CleanPresenter) presenter).loadCachedResults();
        }
        // Both ad placements are requested here, and their results arrive later through onMessage.
        AdHelper.getInstance().getAdManager().loadAd(AdPlacement.HOME_TRASH_INTERSTITIAL);
        AdHelper.getInstance().getAdManager().loadAd(AdPlacement.HOME_TRASH_COMPLETED);
    }

    @Override
    public void onMessage(Message msg) {
        // R.id.hq puts the completed-screen ad view into advertContainer, and R.id.hx stores the
        // interstitial for onAnimationEnd. Any other message is ignored.
        if (msg.what == R.id.hq) {
            View ad = AdHelper.getInstance().getAdManager().getAdView(AdPlacement.HOME_TRASH_COMPLETED);
            if (ad != null) {
                advertContainer.addView(ad);
            }
        } else if (msg.what == R.id.hx) {
            interstitialAd = (InterstitialAd) AdHelper.getInstance().getAdManager()
                    .getAd(AdPlacement.HOME_TRASH_INTERSTITIAL);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so the sizes are current again after returning from the video,
        // audio or picture screens.
        tvVideoSize.setText(Prefs.getInstance().getString("videoSize"));
        tvPictureSize.setText(Prefs.getInstance().getString("imageFolders"));
        tvAudioSize.setText(Prefs.getInstance().getString("audioSize"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // R.id.ba is handled here because initViews sets this activity as the title bar's
            // back-image listener.
            case R.id.ba:
                finish();
                break;
        }
    }

    @Override
    public void showGroups(ArrayList<FileGroup> groups) {
        // Replaces any earlier adapter. Indicators are cleared so that only the adapter's own
        // views mark expansion.
        adapter = new JunkListAdapter(this, groups);
        mListView.setGroupIndicator(null);
        mListView.setChildIndicator(null);
        mListView.setAdapter(adapter);
        updateLayoutAnimation();
    }

    @Override
    public void onGroupToggled(boolean isExpanded, int groupPosition) {
        // isExpanded is the group's state before the toggle, so a collapsed group is expanded and
        // an expanded one is collapsed.
        if (!isExpanded) {
            mListView.expandGroup(groupPosition);
        } else {
            mListView.collapseGroup(groupPosition);
        }
    }

    @Override
    public void selectAll() {
        adapter.selectAll();
    }

    @Override
    public void updateSelectedState(int groupPosition) {
        if (llSelected == null)
            return;
        // The first selection update for group 0 swaps the scanning row for the selected-size row
        // after 50 ms. The optimize button is then revealed only if the selected-size text is
        // non-empty and not "OB" or "0B".
        if(groupPosition == 0){
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    llSelected.setVisibility(View.VISIBLE);
                    llScaning.setVisibility(View.INVISIBLE);
                }
            },50);
            if(!TextUtils.isEmpty(tvSelectedSize.getText().toString())
            && !tvSelectedSize.getText().toString().trim().equals("OB")
            && !tvSelectedSize.getText().toString().trim().equals("0B")){
                if(tvOptimize.getVisibility() == View.GONE){
                    tvOptimize.setVisibility(View.VISIBLE);
                    Animation zoomout = AnimationUtils.loadAnimation(this, R.anim.a5);
                    tvOptimize.startAnimation(zoomout);
                }
            }
        }
        // Runs for every group, including group 0: the rows are redrawn, the selection kept.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTotalSize(String size) {
        llSelectSize.setVisibility(View.VISIBLE);
        mScanFilesSize.setText(size);
    }

    @Override
    public void onScanStarted(JunkFileInfo info) {
        llSelected.setVisibility(View.GONE);
        llScaning.setVisibility(View.VISIBLE);
        tvScan.setText(info.getPath());
    }

    @Override
    public void onScanProgress(JunkFileInfo info) {
        llScaning.setVisibility(View.VISIBLE);
        tvScan.setText(info.getName());
    }

    @Override
    public void onGroupSizeChanged(int groupPosition, String formatSize) {
        adapter.setGroupSize(groupPosition, formatSize);
    }

    @Override
    public void showChildData(ListHolder holder) {
        adapter.setChildData(holder);
    }

    private void updateLayoutAnimation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.a1);
        // The delay is a fraction of the row animation's duration, so each list row starts half a
        // duration after the one before it.
        controller.setDelay(0.5f);
        mListView.setLayoutAnimation(controller);
        mListView.scheduleLayoutAnimation();
    }


    @Override
    public void onTotalSelected(String formatSize,long selectedSize) {
        tvSelectedSize.setText(formatSize);
        // Because selectedSize is a long, this band matches only 0. Example: 0 hides a visible
        // optimize button with R.anim.a6, while 2048 reveals a gone button with R.anim.a5. Each
        // case animates only when the visibility actually changes.
        if (-0.000001 < selectedSize && selectedSize < 0.000001 ) {
            if (tvOptimize.getVisibility() == View.VISIBLE) {
                tvOptimize.setVisibility(View.GONE);
                Animation zoomout = AnimationUtils.loadAnimation(this, R.anim.a6);
                tvOptimize.startAnimation(zoomout);
            }
        } else if (selectedSize > 0 &&
                tvOptimize.getVisibility() ==View.GONE) {
            tvOptimize.setVisibility(View.VISIBLE);
            Animation zoomout = AnimationUtils.loadAnimation(this, R.anim.a5);
            tvOptimize.startAnimation(zoomout);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Back is disabled and the content is hidden for the whole animation, and onAnimationEnd
        // turns both back. In result mode the cleaned label also stays hidden until then.
        tilteBar.setmBackImageClickable(false);
        lottieAnimationView.setVisibility(View.VISIBLE);
        rlContent.setVisibility(View.GONE);
        if (getIntent() != null && getIntent().getBooleanExtra("junkFilesResult", false)) {
            tvCleaned.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (llJunkCleanTop == null)//视图已解绑时不处理
            return;
        tilteBar.setmBackImageClickable(true);
        lottieAnimationView.setVisibility(View.GONE);
        try {
            // Uses whatever selected-size text was on screen. In result mode no selection was made
            // here, so this is the label's current text.
            tvCleaned.setText("Cleaned "+tvSelectedSize.getText().toString());
        } catch (Exception e) {}
        llJunkCleanTop.setVisibility(View.VISIBLE);
        Animation zoomout = AnimationUtils.loadAnimation(this,  R.anim.a5);
        llJunkCleanTop.startAnimation(zoomout);
        llResultFiles.setVisibility(View.VISIBLE);
        Animation funcAnim = AnimationUtils.loadAnimation(this, R.anim.a7);
        llResultFiles.startAnimation(funcAnim);
        // The result layout replaces the smart-clean panel, and the interstitial, if one was
        // fetched, is shown over it.
        llSmartClean.setVisibility(View.GONE);
        if (interstitialAd!=null){
            interstitialAd.show();
        }
        refreshShortcut();
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @OnClick({R.id.ob, R.id.ou, R.id.nr, R.id.nw, R.id.od, R.id.oo})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // The presenter gets the adapter's groups to clean before the animation starts. The
            // preference written here is a flag, read elsewhere, that cleaning has run.
            case R.id.ob:
                ((CleanPresenter) presenter).cleanSelected(adapter.getGroups());
                Prefs.getInstance().putBoolean("junkFilesIntercal", true);
                //开始清理动画
                lottieAnimationView.setAnimation("jc/data.json");
                lottieAnimationView.setImageAssetsFolder("jc/images/");
                lottieAnimationView.addAnimatorListener(this);
                lottieAnimationView.playAnimation();


                break;
            case R.id.ou://to video manager
                openVideoManager();
                break;
            case R.id.nr://to audio manager
                openAudioManager();
                break;
            case R.id.nw:
                startMemoryBooster();
                break;
            case R.id.od:
                openPictureManager();
                break;
            case R.id.oo:
                // The panel is hidden only in onAnimationEnd, so it stays on screen while it
                // animates out.
                final Animation animation = AnimationUtils.loadAnimation(this,R.anim.a6);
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

    private void startMemoryBooster() {
        // Before the "memoryBoosterInterval" flag is set, the booster screen opens with the saved
        // app-list flag and memory ratio. After it is set, the booster result screen opens
        // instead. Either way this screen closes.
        if (!Prefs.getInstance().getBoolean("memoryBoosterInterval", false)) {
            ((CleanPresenter) presenter).recordFeature(FeaturePresenter.FEATURE_BOOSTER);
            Intent intent = new Intent(this, MMBoostActivity.class);
            intent.putExtra("isAppInfoList", Prefs.getInstance().getBoolean("SPisAppInfoList", false));
            intent.putExtra("memoryRatio", Prefs.getInstance().getInt("SPmemoryRatio", 0));
            startActivityWithAnim(intent);
            finish();
        } else {
            startActivityWithAnim(new Intent(this, MMBoosterResultActivity.class));
            finish();
        }
    }

    private void openVideoManager() {
        startActivityWithAnim(new Intent(this, VideoManagerActivity.class));
    }

    private void openAudioManager() {
        startActivityWithAnim(new Intent(this, AudioManagerActivity.class));
    }

    @Override
    public void onBackPressed() {
        // setupShortcutOnce runs after super.onBackPressed(), which has already started finishing
        // this activity.
        super.onBackPressed();
        setupShortcutOnce();
    }

    private void openPictureManager() {
        startActivityWithAnim(new Intent(this, PictureManagerActivity.class));
    }
}
