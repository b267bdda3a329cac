/*
 * Finishes right after starting, without setting a layout, so only SplashActivity stays on screen.
 */
package com.solmetor.cleaner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * A shim activity that starts SplashActivity instead.
 */
public class ShortCutActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }
}
