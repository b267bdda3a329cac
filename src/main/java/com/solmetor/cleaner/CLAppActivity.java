/*
 * Hosts a screen opened with an "entrance_type" extra that picks which ad to show, then closes
 * itself. onCreate sets the layout and light status bar, reports page id 30 and calls
 * handleEntrance. The activity finishes when no type is given, when showing the ad throws, when
 * onAdFinished reports the ad done, or when handleMessage gets R.id.i0.
 */
package com.solmetor.cleaner;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.phone.clean.tools.research.R;

public class CLAppActivity extends LifecycleActivity {
    /**
     * Null until onCreate reads the intent extra; handleEntrance treats null and empty alike.
     */
    String entranceType = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a5);

        StatusBarHelper.setLightMode(this, true);
        entranceType = getIntent().getStringExtra("entrance_type");
        EventHelper.reportPageId(this, 30);
        handleEntrance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        checkKeyguard();
    }

    /**
     * Any exception from the keyguard lookup is logged instead of propagating out of onDestroy.
     */
    private void checkKeyguard() {
        try {
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager.isKeyguardSecure()) {
                //DO NOTHING
            } else {
                //DO NOTHING
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        if (!isFinishing()) finish();
    }

    /**
     * Several paths can end the screen, and the isFinishing guard keeps a repeated call from
     * calling finish again.
     */
    public void finishActivity() {
        if (!isFinishing()) finish();
    }


    /**
     * Compares the type with each placement's key in turn, and any non-empty type that matches
     * none falls to the outer ad. An exception, such as a null ad from getAd or one of the wrong
     * type for the cast, closes the screen instead of crashing.
     */
    private void handleEntrance() {
        try {
            if (!StringUtils.isEmpty(entranceType)) {
                if (AdPlacement.AUTO_CLEAN_CLOSE.getKey().equals(entranceType)) {
                    ((AdCloser) AdHelper.getInstance().getAdManager().getAd(AdPlacement.AUTO_CLEAN_CLOSE)).show();
                } else if (AdPlacement.SWIPE_CLOSE.getKey().equals(entranceType)) {
                    ((AdCloser) AdHelper.getInstance().getAdManager().getAd(AdPlacement.SWIPE_CLOSE)).show();
                } else if (AdPlacement.SWIPE_CLOSE_OLD.getKey().equals(entranceType)) {
                    ((AdCloser) AdHelper.getInstance().getAdManager().getAd(AdPlacement.SWIPE_CLOSE_OLD)).show();
                } else if (AdPlacement.APP_UNINSTALL_CLOSE.getKey().equals(entranceType)) {
                    ((AdCloser) AdHelper.getInstance().getAdManager().getAd(AdPlacement.APP_UNINSTALL_CLOSE)).show();
                } else if (AdPlacement.APP_INSTALL_CLOSE.getKey().equals(entranceType)) {
                    ((AdCloser) AdHelper.getInstance().getAdManager().getAd(AdPlacement.APP_INSTALL_CLOSE)).show();
                } else {
                    ((OuterAd) AdHelper.getInstance().getAdManager().getAd(AdPlacement.APP_OUTER_AD)).show();
                }
            } else {
                finishActivity();
            }
        } catch (Exception e) {
            finishActivity();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // super.handleMessage runs first with the original id; then R.id.i0 closes the screen and
        // the message's what is rewritten to R.id.ij.
        if (msg.what == R.id.i0) {
            finishActivity();
            msg.what = R.id.ij;
        }
    }
}
