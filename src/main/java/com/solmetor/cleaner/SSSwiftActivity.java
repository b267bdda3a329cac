/*
 * Activity that sets a light status bar, reports page id 30, sets its layout, starts SService and
 * then finishes, all within onCreate.
 */
package com.solmetor.cleaner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.SService;
import com.phone.clean.tools.research.R;

public class SSSwiftActivity extends AppCompatActivity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setLightMode(this, true);
        EventHelper.reportPageId(this, 30);
        setContentView(R.layout.activity_ds);
        startService(new Intent(this, SService.class));
        // Finishing in onCreate closes the activity right after the service start request.
        finish();
    }
}
