/*
 * Posts openHome on a main-looper handler in onCreate. After SHOW_MILLIS the home screen opens,
 * unless onDestroy has removed the pending post first.
 */
package com.solmetor.cleaner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.phone.clean.tools.research.R;

/**
 * The launcher screen: shows the app's logo and name briefly, then starts MainActivity and
 * finishes.
 */
public class SplashActivity extends AppCompatActivity {

    private static final long SHOW_MILLIS = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so onDestroy can remove exactly this posted Runnable.
     */
    private final Runnable openHome = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            // Finishing takes the splash off the back stack, so pressing back from MainActivity
            // does not return here.
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_splash);
        handler.postDelayed(openHome, SHOW_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // Leaving before the delay ends (back) must not open the home screen afterwards.
        handler.removeCallbacks(openHome);
        super.onDestroy();
    }
}
