/*
 * Shows a result screen: a Lottie loading animation plays, and when it ends the loading layout is
 * swapped for a result layout with a title, a size text and an ad. onCreate binds the views, sets
 * the close listener, fills in the size and places an ad from AdHelper, and onDestroy removes that
 * ad and releases it. finish posts a message with what set to R.id.hr to the CLApplication. A
 * close click also sends event R.id.hk, and onMessage answers that event by finishing.
 */
package com.solmetor.cleaner;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.phone.clean.tools.research.R;

import java.util.Random;

public class AutoCleanActivity extends LifecycleActivity implements Animator.AnimatorListener, View.OnClickListener {

    private ViewGroup adContainer;
    private ViewGroup adRoot;
    private ImageView closeButton;
    private LinearLayout resultLayout;
    private LinearLayout loadingLayout;
    private LottieAnimationView loadingAnimation;
    private TextView titleText;
    private TextView sizeText;
    private View adView;
    protected CLApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // app must be set before finish or onClick can run, because both send through it.
        app = (CLApplication) ModuleManager.getInstance();
        setContentView(R.layout.a7);
        overridePendingTransition(R.anim.y, 0);
        setupViews();
    }


    private void setupViews() {
        bindViews();
        setupCloseButton();
        showJunkSize();
        loadAd();
    }

    private void bindViews() {
        adContainer = findViewById(R.id.a4);
        adRoot = findViewById(R.id.a5);
        closeButton = findViewById(R.id.bx);
        resultLayout = findViewById(R.id.g9);
        loadingLayout = findViewById(R.id.g8);
        loadingAnimation = findViewById(R.id.b9);
        titleText = findViewById(R.id.b7);
        sizeText = findViewById(R.id.b8);
        // The animation and its images are read from assets, and this activity listens for its end
        // so that onAnimationEnd can reveal the result.
        loadingAnimation.setAnimation("at/data.json");
        loadingAnimation.setImageAssetsFolder("at/images/");
        loadingAnimation.addAnimatorListener(this);
        loadingAnimation.playAnimation();
    }


    private void showJunkSize() {
        titleText.setText(getString(R.string.al));
        final Random rand = new Random();
        // j runs from 0 to 299 and i from 0 to 99, with no zero padding, so j=123 and i=5 give
        // "123.5MB ". The size text is hidden and the other title is used only when j is 0.
        int j = 0 + rand.nextInt(300);
        int i = rand.nextInt(100);
        if (j > 0) {
            sizeText.setVisibility(View.VISIBLE);
            sizeText.setText(j + "." + i + "MB ");
            titleText.setText(getResources().getString(R.string.al));
        } else {
            sizeText.setVisibility(View.GONE);
            titleText.setText(getResources().getString(R.string.am));
        }
    }

    private void loadAd() {
        // Without an ad adView stays null and the container is left as it is.
        if (AdHelper.getInstance() != null)
            adView = AdHelper.getInstance().getAdManager().getAdView(AdPlacement.AUTO_CLEAN);
        // Only an AdView adds 9 dp of top and bottom padding to adRoot; other ad views are added
        // without it.
        if (adView instanceof AdView) {
            adRoot.setPadding(0, DisplayUtils.dp2px(this, 9), 0
                    , DisplayUtils.dp2px(this, 9));
        }
        if (adView != null) {
            adContainer.removeAllViews();
            adContainer.addView(adView);
        }
    }

    private void setupCloseButton() {
        closeButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adContainer.removeAllViews();
        adView = null;
        if (AdHelper.getInstance() != null)
            AdHelper.getInstance().getAdManager().releaseAd(AdPlacement.AUTO_CLEAN);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.z);
        // This message is posted on every finish, whether it comes from the close button or from
        // onMessage.
        Message msg = Message.obtain();
        msg.what = R.id.hr;
        app.sendMessage(msg);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bx) {
            // The isFinishing check stops a second click from finishing again and sending the
            // event twice.
            if (!isFinishing()) {
                finish();
                app.sendEvent(R.id.hk);
            }
        }
    }

    @Override
    public void onMessage(Message message) {
        if (message.what == R.id.hk) {
            finish();
            message.arg1 = R.id.ij;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        loadingLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        resultLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.a5));
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }


}
