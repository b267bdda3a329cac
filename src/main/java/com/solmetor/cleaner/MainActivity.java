/*
 * Home screen that lays out a two-page card pager, a side drawer and a set of buttons, and starts
 * the matching feature screen for each click. MainActivity_ViewBinding fills the view fields and
 * sends every click to onViewClicked, which picks the screen by view id. For battery, cooler,
 * booster and junk, a boolean preference chooses between the working screen and its result screen.
 * The presenter's callbacks store the memory percentage and app-list flag in fields and
 * preferences, and those fields are later sent as extras to the working screens. The callbacks
 * also re-post the data as EventBus events for the pager fragments.
 */
package com.solmetor.cleaner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.phone.clean.tools.research.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity
        implements DrawerLayout.DrawerListener, StatusListener {
    /**
     * Filled by MainActivity_ViewBinding from the layout and set back to null by its unbind, so
     * these are only usable between those two calls.
     */
    @BindView(R.id.d3)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.jc)
    FrameLayout mNavigationView;
    @BindView(R.id.fp)
    ImageView ivSwipe;
    @BindView(R.id.kf)
    RelativeLayout rlAboutUs;
    @BindView(R.id.fn)
    ImageView ivSmartClean;
    @BindView(R.id.oi)
    TextView ivRed;
    @BindView(R.id.h2)
    ViewPager mViewPager;
    @BindView(R.id.gg)
    LinearLayout llLeft;
    @BindView(R.id.gq)
    LinearLayout llRight;
    private FragmentPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    private long lastBackPressTime = 0;
    /**
     * Last flag received in onAppInfoListChanged, false until then; sent as the "isAppInfoList"
     * extra to the battery, cooler and booster screens.
     */
    private boolean appInfoList;
    /**
     * Whole-number percentage set by onMemoryRatio; stays 0 if openMemoryBooster runs before the
     * first callback.
     */
    private int memoryRatio = 0;
    /**
     * Page index last handled by the pager listener, compared with the new position to tell the
     * swipe direction.
     */
    private int currentPage = 0;

    @Override
    protected BasePresenter createPresenter() {
        // Goes through newPresenter so a subclass can supply its own presenter; it must still be a
        // MainPresenter, because the rest of this class casts presenter to that type.
        return newPresenter();
    }

    protected MainPresenter newPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void initViews() {
        // Once openTrigger has stored this flag, the red badge stays hidden on later launches too.
        if (Prefs.getInstance().getBoolean("isFirstClickTrigger", false)) {
            ivRed.setVisibility(View.INVISIBLE);
        }
        setupViewPager();
        mDrawerLayout.addDrawerListener(this);
        ((MainPresenter) presenter).refreshCards();
        // Starts loading the ad for this placement early, so onMessage can fetch its view later.
        AdHelper.getInstance().getAdManager().loadAd(AdPlacement.HOME_SLIDE_CARD_COMPLETED);
    }

    @Override
    protected void onStart() {
        // Runs each time the screen becomes visible again, so badges are refreshed after returning
        // from a feature screen.
        super.onStart();
        ((MainPresenter) presenter).updateBadges();
        ((MainPresenter) presenter).trackLaunch();
        ((MainPresenter) presenter).checkFirstRun();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.af;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onMessage(Message msg) {
        // Only this message id is handled; the ad view is null if the ad loaded in initViews is
        // not ready, and then nothing is posted.
        if (msg.what == R.id.hq) {
            View adView = AdHelper.getInstance().getAdManager().getAdView(AdPlacement.HOME_SLIDE_CARD_COMPLETED);
            if (adView != null) {
                EventBus.getDefault().post(new AdViewEvent(adView));
            }
        }
    }

    /**
     * Has no ids of its own; the binding class sets one listener per view that calls this method,
     * and the switch picks the action by id. Ids with no case, such as those of ivSwipe and
     * ivSmartClean, which are also sent here, fall to default and do nothing.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.na:
                openTrigger();
                break;
            case R.id.ko:
                FeedbackHelper.getInstance().show(this);
                break;
            case R.id.kk:
                // ACTION_SENDTO with a mailto URI limits the chooser to mail apps; when none is
                // installed startActivity throws, and the catch logs the error instead of crashing
                // the click.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:feedback@cleaner.example"));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.d5));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                break;
            case R.id.kf:
                openAboutUs();
                break;
            case R.id.gi:
                openMemoryBooster();
                break;
            case R.id.gd:
                openJunkFiles();
                break;
            case R.id.g2:
                openAdvancedCleaning();
                break;
            case R.id.ox:
                openAppManager();
                break;
            case R.id.j_:
                openAudioManager();
                break;
            case R.id.jb:
                openVideoManager();
                break;
            case R.id.ja:
                openPictureManager();
                break;
            case R.id.ga:
                openCpuCooler();
                break;
            case R.id.g3:
                openBatterySaver();
                break;
            case R.id.ba:
                // Opening the drawer starts the onDrawerSlide callbacks that animate both panes.
                mDrawerLayout.openDrawer(mNavigationView);
                break;
            default:
                break;
        }
    }

    private void openBatterySaver() {
        // The preference defaults to false and is not written here. While it is unset the feature
        // is recorded and the working screen opens; once something else sets it, only the result
        // screen opens.
        boolean FirstBattery = Prefs.getInstance().getBoolean("batterySaverIntercal", false);
        if (!FirstBattery) {
            ((MainPresenter) presenter).recordFeature(FeaturePresenter.FEATURE_BATTERY);
            Intent intent = new Intent(this, BBSaverActivity.class);
            intent.putExtra("isAppInfoList", appInfoList);
            startActivityWithAnim(intent);

        } else {
            startActivityWithAnim(new Intent(this, BBSaverResultActivity.class));
        }
    }

    private void openAppManager() {
        startActivityWithAnim(new Intent(this, AppManagerActivity.class));
    }

    private void openAboutUs() {
        startActivityWithAnim(new Intent(this, AboutUsActivity.class));
    }

    private void openVideoManager() {
        startActivityWithAnim(new Intent(this, VideoManagerActivity.class));
    }

    private void openAudioManager() {
        startActivityWithAnim(new Intent(this, AudioManagerActivity.class));
    }

    private void openPictureManager() {
        startActivityWithAnim(new Intent(this, PictureManagerActivity.class));
    }

    private void openCpuCooler() {
        // Same preference switch as openBatterySaver, using the cooler key and screens.
        boolean FirstCpuCooler = Prefs.getInstance().getBoolean("cpuCoolerIntercal", false);
        if (!FirstCpuCooler) {
            ((MainPresenter) presenter).recordFeature(FeaturePresenter.FEATURE_COOLER);
            Intent intent = new Intent(this, CCCoolerActivity.class);
            intent.putExtra("isAppInfoList", appInfoList);
            startActivityWithAnim(intent);
        } else {
            startActivityWithAnim(new Intent(this, CCCoolerResultActivity.class));
        }
    }

    public void openMemoryBooster() {
        // Same switch as openBatterySaver, but also passes memoryRatio, which is 0 until
        // onMemoryRatio has run.
        boolean FirstbBooster = Prefs.getInstance().getBoolean("memoryBoosterInterval", false);
        if (!FirstbBooster) {
            ((MainPresenter) presenter).recordFeature(FeaturePresenter.FEATURE_BOOSTER);
            Intent intent = new Intent(this, MMBoostActivity.class);
            intent.putExtra("isAppInfoList", appInfoList);
            intent.putExtra("memoryRatio", memoryRatio);
            startActivityWithAnim(intent);
        } else {
            startActivityWithAnim(new Intent(this, MMBoosterResultActivity.class));
        }
    }

    private void openTrigger() {
        ivRed.setVisibility(View.INVISIBLE);
        // Stored so initViews hides the badge on later launches as well.
        Prefs.getInstance().putBoolean("isFirstClickTrigger", true);
        startActivityWithAnim(new Intent(this, TriggerActivity.class));
    }

    public void openJunkFiles() {
        boolean FirstJunkFile = Prefs.getInstance().getBoolean("junkFilesIntercal", false);
        // Both branches open the same activity; the already-set case only adds the
        // "junkFilesResult" extra as true.
        if (!FirstJunkFile) {
            ((MainPresenter) presenter).recordFeature(FeaturePresenter.FEATURE_JUNK);
            Intent intent = new Intent(this, JFilesCleanActivity.class);
            startActivityWithAnim(intent);
        } else {
            Intent intent = new Intent(this, JFilesCleanActivity.class);
            intent.putExtra("junkFilesResult", true);
            startActivityWithAnim(intent);
        }
    }

    private void openAdvancedCleaning() {
        startActivityWithAnim(new Intent(this, AdvancedCleaningActivity.class));
    }

    @Override
    public void onMemoryRatio(double used, double total) {
        // Integer cast truncates the percentage: used 3.0 and total 4.0 gives 75, and 2.0 of 3.0
        // gives 66. With total 0 the double division gives Infinity, which casts to
        // Integer.MAX_VALUE, or NaN if used is also 0, which casts to 0.
        memoryRatio = (int) ((used / total) * 100);
        Prefs.getInstance().putInt("SPmemoryRatio", memoryRatio);
        EventBus.getDefault().post(new MemoryInfoEvent(used, total));
    }

    @Override
    public void onMemoryChanged(double total, double used) {
        // Parameters arrive as total then used, the reverse of onMemoryRatio, and are passed on in
        // that same order.
        EventBus.getDefault().post(new StorageInfoEvent(total, used));
    }

    @Override
    public void onAppInfoListChanged(boolean isEmpty) {
        // The isEmpty value is stored as it is and sent unchanged as the "isAppInfoList" extra by
        // the feature launchers.
        appInfoList = isEmpty;
        Prefs.getInstance().putBoolean("SPisAppInfoList", appInfoList);
    }

    private void setupViewPager() {
        // Fragments are appended, so this must run only once (from initViews); a second run would
        // leave duplicate pages in the list.
        fragments.add(new RoundViewFragment());
        fragments.add(new RoundAdFragment());
        // The adapter hands back the same fragment instances held in fragments instead of creating
        // new ones per position.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Shows llRight after a forward move and llLeft after a backward move. Example:
                // from page 0 to 1, position 1 > 0 shows llRight, hides llLeft and sets
                // currentPage to 1; going back to 0 reverses the pair.
                int index = currentPage;
                if (position == index) {
                    return;
                }
                if (position > index) {
                    llRight.setVisibility(View.VISIBLE);
                    llLeft.setVisibility(View.GONE);
                    currentPage = position;
                    return;
                }
                if (position < index) {
                    llLeft.setVisibility(View.VISIBLE);
                    llRight.setVisibility(View.GONE);
                    currentPage = position;
                    return;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With only two pages, a limit of 2 keeps both fragments' views alive while swiping.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
    }

    // Scales and shifts the main content and the drawer while the drawer slides
    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        // Assumes the main content is the first child of the DrawerLayout, which is the layout
        // order DrawerLayout expects.
        final View content = mDrawerLayout.getChildAt(0);
        // offset is 1 when closed and 0 when open. Closed: content scale 1.0, drawer scale 0.7,
        // alpha 0.6, no shift. Open: content scale 0.8, drawer scale 1.0, alpha 1.0, content
        // shifted by the drawer's full measured width.
        final float offset = 1 - slideOffset;
        final float minScaleMain = 0.2f * offset + 0.8f;
        final float minScaleDrawer = 1.0f - 0.3f * offset;
        drawerView.setScaleX(minScaleDrawer);
        drawerView.setScaleY(minScaleDrawer);
        drawerView.setAlpha(0.6f + 0.4f * (1 - offset));
        drawerView.setBackgroundColor(getResources().getColor(R.color.bh));
        content.setTranslationX(drawerView.getMeasuredWidth() * (1 - offset));
        content.invalidate();
        content.setScaleX(minScaleMain);
        content.setScaleY(minScaleMain);
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {

    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    protected void onFlowSuccess() {
        super.onFlowSuccess();
    }

    @Override
    protected void onFlowFailure() {
        super.onFlowFailure();
    }

    @Override
    public void onFeedbackRequested() {
        // Shows the same dialog as a click on the view handled by the R.id.ko case.
        FeedbackHelper.getInstance().show(this);
    }

    // A second back press within two seconds leaves the screen
    @Override
    public void onBackPressed() {
        // An open drawer takes priority; closing it does not touch the back-press timer.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            long newBackPressTime = System.currentTimeMillis();
            // Example: last press stored at 10000 and a new one at 11500 gives 1500, not over
            // 2000, so the screen closes; a gap of exactly 2000 also closes it. A longer gap shows
            // the toast and restarts the window.
            if (newBackPressTime - lastBackPressTime > 2000) {
                ToastHelper.show(getString(R.string.an));
                lastBackPressTime = newBackPressTime;
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List permissions) {
        super.onPermissionsGranted(requestCode, permissions);
    }
}
