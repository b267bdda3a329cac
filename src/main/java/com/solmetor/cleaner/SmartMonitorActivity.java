/*
 * A prompt shown after an app is installed or uninstalled. The "entrance_type" extra picks the
 * layout, the ad placement and whether app details appear. For an install, the new app's icon and
 * name are shown, with a warning line, styled text and colour chosen from three size tiers. The ad
 * view for the matching placement goes into adFrame and is released on destroy. Every finish uses
 * the custom exit animation.
 */
package com.solmetor.cleaner;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.Formatter;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.phone.clean.tools.research.R;

public class SmartMonitorActivity extends LifecycleActivity implements View.OnClickListener {

    protected CLApplication application;
    private ViewGroup adFrame;
    private View adView;
    private ViewGroup adContainer;
    private ImageView closeButton;
    private ImageView appIconView;
    private TextView appNameView;
    private TextView sizeView;
    private TextView warningView;
    private TextView sizeTipView;
    private String entranceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (CLApplication) ModuleManager.getInstance();
        readIntentExtras();
        // An entrance type that matches neither placement leaves the content view unset.
        if (AdPlacement.APP_INSTALL.getName().equals(entranceType)) {
            setContentView(R.layout.am);
        } else if (AdPlacement.APP_UNINSTALL.getName().equals(entranceType)) {
            setContentView(R.layout.an);
        }
        // Opening animation only; the matching close animation is applied in finish().
        overridePendingTransition(R.anim.y, 0);
        setupViews();
    }

    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            intent.getIntExtra("ad_type", 0);
            entranceType = getIntent().getStringExtra("entrance_type");
        }
    }

    private void setupViews() {
        bindViews();
        showAd();
        checkUninstallEntrance();
        bindCloseListener();
        showAppInfo();
    }


    private void checkUninstallEntrance() {
        if (!AdPlacement.APP_UNINSTALL.getName().equals(entranceType))
            return;
    }

    private void bindViews() {
        adFrame = findViewById(R.id.a4);
        adContainer = findViewById(R.id.a5);
        closeButton = findViewById(R.id.bx);
        appIconView = findViewById(R.id.f1);
        appNameView = findViewById(R.id.f0);
        sizeView = findViewById(R.id.b2);
        warningView = findViewById(R.id.b0);
        sizeTipView = findViewById(R.id.b1);
    }

    private void showAd() {
        if (AdPlacement.APP_INSTALL.getName().equals(entranceType)) {
            if (AdHelper.getInstance().getAdManager() != null) {
                adView = AdHelper.getInstance().getAdManager().getAdView(AdPlacement.APP_INSTALL);
            }
        } else if (AdPlacement.APP_UNINSTALL.getName().equals(entranceType)) {
            if (AdHelper.getInstance().getAdManager() != null) {
                adView = AdHelper.getInstance().getAdManager().getAdView(AdPlacement.APP_UNINSTALL);
            }
        }
        // Only an AdMob AdView on the uninstall screen gets 9dp top and bottom padding around the
        // ad container.
        if (adView instanceof AdView && AdPlacement.APP_UNINSTALL.getName().equals(entranceType)) {
            adContainer.setPadding(0, DisplayUtils.dp2px(this, 9), 0, DisplayUtils.dp2px(this, 9));
        }
        if (adView != null) {
            // Clears the frame first so it holds this one ad view.
            adFrame.removeAllViews();
            adFrame.addView(adView);
        }
    }

    private void bindCloseListener() {
        closeButton.setOnClickListener(this);
    }

    private void showAppInfo() {
        if (!AdPlacement.APP_INSTALL.getName().equals(entranceType))
            return;
        // Reads the app the AppInfo manager currently holds. A null result leaves the layout's
        // default icon, name and texts in place.
        AppInfo appInfo = application.getAppInfoManager().getCurrentAppInfo();
        if (appInfo == null)
            return;
        appIconView.setImageDrawable(appInfo.getIcon());
        appNameView.setText(appInfo.getName());

        String warningString = "";
        String backgroundString = "";
        Drawable leftDrawable = new BitmapDrawable(getResources());
        int sizeColor = 0;
        // 20 * 1024 * 1024 = 20,971,520 bytes and 8 * 1024 * 1024 = 8,388,608 bytes. A 25 MB app
        // and an app of size 0 take the first tier, 10 MB the second, and 5 MB the third.
        if (appInfo.getSize() >= 20 * 1024 * 1024 || appInfo.getSize() == 0) {
            warningString = getResources().getString(R.string.fs);
            backgroundString = getResources().getString(R.string.fr);
            leftDrawable = getResources().getDrawable(R.drawable.is);
            sizeColor = getResources().getColor(R.color.eg);
        } else if (appInfo.getSize() < 20 * 1024 * 1024 && appInfo.getSize() >= 8 * 1024 * 1024) {
            warningString = getResources().getString(R.string.fx);
            backgroundString = getResources().getString(R.string.fw);
            leftDrawable = getResources().getDrawable(R.drawable.iu);
            sizeColor = getResources().getColor(R.color.ei);
        } else if (appInfo.getSize() < 8 * 1024 * 1024) {
            warningString = getResources().getString(R.string.fv);
            backgroundString = getResources().getString(R.string.fu);
            leftDrawable = getResources().getDrawable(R.drawable.it);
            sizeColor = getResources().getColor(R.color.eh);
        }
        // The formatted size line appears only for positive sizes, so size 0 gets the first-tier
        // warning with no size text.
        if (appInfo.getSize() > 0) {
            sizeTipView.setVisibility(View.VISIBLE);
            sizeTipView.setText(getString(R.string.ft, Formatter.formatFileSize(this, appInfo.getSize())));
        } else {
            sizeTipView.setVisibility(View.GONE);
        }
        warningView.setText(warningString);
        Spannable spannableString = new SpannableString(backgroundString);
        leftDrawable.setBounds(0, 0, DisplayUtils.dp2px(application, 18), DisplayUtils.dp2px(application, 18));
        // The ImageSpan covers the last seven characters of backgroundString, so the 18dp drawable
        // is drawn in their place.
        spannableString.setSpan(new ImageSpan(leftDrawable, ImageSpan.ALIGN_BASELINE), backgroundString.length() - 7, backgroundString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sizeView.setText(spannableString);
        sizeView.setTextColor(sizeColor);
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == R.id.hi) {
            finish();
            msg.what = R.id.ij;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the ad view and drops its reference before the placement is released.
        adFrame.removeAllViews();
        adView = null;

        if (AdPlacement.APP_INSTALL.getName().equals(entranceType)) {
            if (AdHelper.getInstance().getAdManager() != null) {
                AdHelper.getInstance().getAdManager().releaseAd(AdPlacement.APP_INSTALL);
            }
        } else if (AdPlacement.APP_UNINSTALL.getName().equals(entranceType)) {
            if (AdHelper.getInstance().getAdManager() != null) {
                AdHelper.getInstance().getAdManager().releaseAd(AdPlacement.APP_UNINSTALL);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Overriding finish here gives every close path the same exit animation: the close button,
        // the R.id.hi message and the system.
        overridePendingTransition(0, R.anim.z);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bx) {
            if (!isFinishing()) {
                finish();
            }
        }
    }
}
