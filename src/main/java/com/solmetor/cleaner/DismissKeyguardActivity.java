/*
 * Shows a window over the lock screen that asks to dismiss the keyguard, then closes itself. On
 * Android 8.1 and later it requests dismissal through the keyguard manager and finishes from
 * whichever callback comes: success, cancel or error. Earlier versions set window flags that show
 * the window when locked and dismiss an insecure keyguard, then finish at once.
 */
package com.solmetor.cleaner;

import android.app.KeyguardManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

/**
 * Asks the system to dismiss the keyguard (a secure one asks for the user's credentials) and
 * finishes once the system has answered.
 */
public class DismissKeyguardActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
            keyguardManager.requestDismissKeyguard(this, new KeyguardManager.KeyguardDismissCallback() {
                @Override
                public void onDismissSucceeded() {
                    finish();
                }

                @Override
                public void onDismissCancelled() {
                    finish();
                }

                @Override
                public void onDismissError() {
                    finish();
                }
            });
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            finish();
        }
    }
}
