/*
 * A charging screen shown over the lock screen. It puts a blurred wallpaper behind a clock, a
 * date, battery percentages and a charging ad slot. While resumed, a self-rescheduling R.id.ic
 * message refreshes the clock and battery figures every five seconds. onPauseHook cancels that
 * message and onResumeHook restarts it, and resume also activates the CHARGING ad placement.
 * Messages R.id.ho and R.id.hn insert the ad or close the screen. Sliding away or an internal
 * message finishes the activity. On destroy, a secure keyguard triggers DismissKeyguardActivity. A
 * menu popup leads to a dialog that can turn the charging screen off for good.
 */
package com.solmetor.cleaner;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.CircleProgress;
import com.solmetor.cleaner.layout_pro.SlideBackLayout;
import com.solmetor.cleaner.layout_pro.SlideUnlockHintView;

import java.util.Calendar;
import java.util.Locale;

public class SmChargingActivity extends LifecycleActivity implements View.OnClickListener, SlideBackLayout.OnSlidingFinishListener {

    private CircleProgress batteryProgress;
    private TextView timeView;
    private TextView dateView;
    private TextView batteryPercentView;
    private ViewGroup backgroundContainer;
    private ViewGroup adContainer;
    private FrameLayout adFrame;
    private ViewGroup bottomContainer;
    private ImageView menuButton;
    private SlideUnlockHintView unlockHintView;
    private SlideBackLayout slideBackLayout;
    private BatteryModel batteryModel;
    private TextView batteryTempPercentView;
    private TextView batteryStatusView;
    private TextView batteryTipView;
    private PopupWindow menuPopup;
    private ViewGroup rootContainer;

    @Override
    protected void onCreate(Bundle savedInstanceStates) {
        super.onCreate(savedInstanceStates);
        setContentView(R.layout.al);
        // Runs after setContentView so the lock-screen mode applies to a window that already has
        // content.
        setupLockScreenFlags();
        reportPageId();
        batteryModel = BatteryModel.getInstance();
        // bindViews must run before applyWallpaperBackground, which paints rootContainer.
        bindViews();
        applyWallpaperBackground();
    }

    private void setupLockScreenFlags() {
        int flag = getIntent().getIntExtra("smart_charging_launch_flag", 0);
        // A missing extra reads as 0, so by default show is true; only a nonzero launch flag
        // passes false.
        boolean show = (flag == 0);
        StatusBarHelper.applyLockScreenMode(this, show);
    }

    private void reportPageId() {
        EventHelper.reportPageId(this, 30);
    }

    private void bindViews() {
        rootContainer = findViewById(R.id.kv);
        slideBackLayout = findViewById(R.id.lr);
        unlockHintView = findViewById(R.id.lo);
        // The layout is its own touch view, so a swipe anywhere on it can trigger onSlidingFinish.
        slideBackLayout.setTouchView(slideBackLayout);
        slideBackLayout.setOnSlidingFinishListener(this);
        adFrame = findViewById(R.id.bs);

        timeView = findViewById(R.id.lw);
        timeView.setTypeface(FontManager.getInstance(app)
                .getBoldTypeface());
        dateView = findViewById(R.id.ls);
        dateView.setTypeface(FontManager.getInstance(app)
                .getRegularTypeface());
        backgroundContainer = findViewById(R.id.h9);
        adContainer = findViewById(R.id.md);
        bottomContainer = findViewById(R.id.bc);
        batteryTempPercentView = findViewById(R.id.ha);
        batteryPercentView = findViewById(R.id.mf);
        batteryProgress = findViewById(R.id.be);

        menuButton = findViewById(R.id.nd);
        menuButton.setOnClickListener(this);

        batteryStatusView = findViewById(R.id.me);
        batteryTipView = findViewById(R.id.h_);
    }

    private void applyWallpaperBackground() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);

        Drawable wallpaperDrawable = null;
        try {
            wallpaperDrawable = wallpaperManager.getDrawable();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        try {
            if (wallpaperDrawable != null) {
                // The cast throws if the wallpaper is not a bitmap. That, and any blur failure,
                // lands in the catch below, which uses the same fallback as a null wallpaper.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) wallpaperDrawable;
                Bitmap bitmap = ImageUtils.blur(this, bitmapDrawable.getBitmap());
                rootContainer.setBackground(new BitmapDrawable(getResources(), bitmap));
            } else {
                // 0xC8 is alpha 200 of 255, a mostly opaque black.
                rootContainer.setBackgroundColor(Color.argb(0xC8, 0x00, 0x00, 0x00));
            }
        } catch (Throwable throwable) {
            rootContainer.setBackgroundColor(Color.argb(0xC8, 0x00, 0x00, 0x00));
        }
    }


    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.i_) {
            if (!isFinishing()) {
                finish();
            }
        } else if (message.what == R.id.ic) {
            refreshBatteryInfo();
            // Rescheduling itself makes a 5,000 ms refresh loop, which runs until onPauseHook
            // cancels R.id.ic.
            scheduleMessage(R.id.ic, 5 * 1000);
        } else if (message.what == R.id.ho) {
            View adView = AdHelper.getInstance().getAdManager()
                    .getAdView(AdPlacement.CHARGING);
            if (adView != null) {
                adFrame.removeAllViews();
                adFrame.addView(adView);
            }
        } else if (message.what == R.id.hn) {
            // Finishes first, then deactivates the CHARGING placement, so the ad stops on this
            // close path.
            finish();
            AdHelper.getInstance().getAdManager().deactivate(AdPlacement.CHARGING);
        }
    }

    @Override

    protected void onResumeHook() {
        LogUtils.d("====", "doOnResume");
        super.onResumeHook();
        unlockHintView.start();
        // Queues one refresh at once; handleMessage then keeps it repeating.
        scheduleMessage(R.id.ic);
        AdHelper.getInstance().getAdManager().activate(AdPlacement.CHARGING);
    }

    @Override
    protected void onPauseHook() {
        LogUtils.d("====", "doOnPause");
        super.onPauseHook();
        unlockHintView.stop();
        cancelMessage(R.id.ic);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unlockHintView.release();
        // Runs after release on each destroy, whatever the reason for finishing.
        dismissKeyguardIfSecure();
    }

    @Override
    public void onSlidingFinish() {
        if (!isFinishing()) {
            finish();
        }
    }

    private void dismissKeyguardIfSecure() {
        // Defaults to true, so if the keyguard lookup throws, DismissKeyguardActivity is still
        // started.
        boolean isSecure = true;
        try {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            isSecure = keyguardManager.isKeyguardSecure();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        if (isSecure) {
            Intent intent = new Intent(this, DismissKeyguardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @SuppressLint("CheckResult")
    private void refreshBatteryInfo() {
        timeView.setText(formatTimeText());
        dateView.setText(formatDateText());
        // Subscribes anew on each refresh, so every five-second tick adds a subscription to each
        // observable.
        batteryModel.getLevelObservable()
                .subscribe(new EventConsumer<BatteryLevel>() {
                    @Override
                    public void accept(BatteryLevel batteryLevel) throws Exception {
                        try {
                            double total = batteryLevel.getTotal();
                            double remaining = batteryLevel.getRemaining();
                            double usedValue = total - remaining;
                            // Shows the used share of total. For example, total 100 and remaining
                            // 30 give used 70, which shows "70%". Used values of zero or less, or
                            // a total of zero or less, show "0%".
                            int usedPercentage = (total > 0 && total > usedValue && usedValue > 0) ? (int) (usedValue * 100 / total) : 0;
                            batteryPercentView.setText(usedPercentage + "%");
                            batteryPercentView.setTextColor(Color.WHITE);
                            batteryStatusView.setTextColor(Color.WHITE);
                        } catch (Exception e) {
                        }
                    }
                });

        batteryModel.getTempObservable()
                .subscribe(new EventConsumer<BatteryTemperature>() {
                    @Override
                    public void accept(BatteryTemperature batteryTemperature) throws Exception {
                        try {
                            double total = batteryTemperature.getTotal();
                            double cool = batteryTemperature.getCurrent();
                            // Shows how far current sits below total. For example, total 50 and
                            // current 20 give (50 - 20) * 100 / 50 = 60%. Current at or above
                            // total, or at or below zero, shows "0%".
                            int coolPercentage = (total > 0 && total > cool && cool > 0) ? (int) ((total - cool) * 100 / total) : 0;
                            batteryTempPercentView.setText(coolPercentage + "%");
                            batteryTempPercentView.setTextColor(Color.WHITE);
                            batteryTipView.setTextColor(Color.WHITE);
                        } catch (Exception e) {
                        }
                    }
                });

        batteryProgress.setProgress(app.getBatteryManager().getLevel());
        batteryProgress.setTextColor(Color.WHITE);
    }

    private String formatDateText() {
        long now = System.currentTimeMillis();
        // The two formatDateTime calls produce the weekday and an abbreviated-month date, joined
        // as "weekday, date" in the device locale.
        String dateStr = DateUtils.formatDateTime(app, now, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE);
        String dayStr = DateUtils.formatDateTime(app, now, DateUtils.FORMAT_SHOW_WEEKDAY);
        return dayStr + ", " + dateStr;
    }

    private String formatTimeText() {
        Calendar calendar = Calendar.getInstance();
        // 24-hour, zero-padded; 9:05 in the morning gives "09:05". Locale.ENGLISH keeps the digits
        // ASCII in every device locale.
        return String.format(Locale.ENGLISH, "%02d:%02d",
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.nd) {
            showMenuPopup(menuButton);
        } else if (view.getId() == R.id.hc) {
            showExitDialog();
            menuPopup.dismiss();
        }
    }


    private void showMenuPopup(View parent) {
        View popupContent = LayoutInflater.from(this)
                .inflate(R.layout.e0, null);
        popupContent.findViewById(R.id.hc)
                .setOnClickListener(this);

        // A fresh PopupWindow is built on each tap, and menuPopup points at the latest one.
        menuPopup = new PopupWindow(popupContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setFocusable(true);
        menuPopup.setOutsideTouchable(true);
        // An empty drawable background, together with focusable and outside-touchable, lets taps
        // outside or the back key close the popup.
        menuPopup.setBackgroundDrawable(new BitmapDrawable(getResources()));
        // Drops below the menu button, shifted 40dp left and 4dp down.
        menuPopup.showAsDropDown(parent,
                -DisplayUtils.dp2px(app, 40), DisplayUtils.dp2px(app, 4));
    }

    private void showExitDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.b0)
                .setMessage(R.string.az)
                .setPositiveButton(R.string.b1, new DialogInterface.OnClickListener() {
                    // The positive button only closes the dialog and the charging screen stays.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .setNegativeButton(R.string.b2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The negative button turns off the charging-alert preference before
                        // leaving, which ends future charging screens as well as this one.
                        app.getPreferences()
                                .setChargingAlertEnabled(false);
                        finish();
                    }
                })
                .create();
        dialog.show();

        // getButton returns null until the dialog is shown, so the colours can only be set after
        // show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(Color.rgb(0x00, 0x80, 0x00));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(Color.GRAY);
    }

}
