/*
 * Settings screen with a single switch: initViews sets up the title bar, shows the switch from the
 * stored charging-alert flag and only then starts listening, and each toggle writes the flag
 * straight back to the app's preferences, where the monitors read it. The screen closes from the
 * title bar's back listener.
 */
package com.solmetor.cleaner;

import android.app.Activity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.TitleBarView;

/**
 * On/off switches of the app's own monitors, kept in the app's preferences where the monitors
 * read them: the charging alert (the charging screen; its exit dialog turns it off too).
 */
public class TriggerActivity extends BaseActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ActivityProvider {
    /**
     * Both fields are filled by TriggerActivity_ViewBinding's constructor and set back to null by
     * its unbind.
     */
    @BindView(R.id.trigger_title_bar)
    TitleBarView tilteBar;
    @BindView(R.id.trigger_charging_switch)
    SwitchCompat chargingSwitch;

    @Override
    protected BasePresenter createPresenter() {
        return new NoopPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_trigger;
    }

    @Override
    protected void initViews() {
        tilteBar.setmTitleDrawer(getResources().getString(R.string.trigger_title), R.drawable.g1);
        tilteBar.setmBackImageOnClickListener(this);
        tilteBar.init();
        // The stored value is applied before the listener is attached, so loading it does not
        // trigger onCheckedChanged and write the same value back.
        chargingSwitch.setChecked(app.getPreferences().isChargingAlertEnabled());
        chargingSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the charging switch's id changes anything; any other id falls through and leaves
        // preferences untouched.
        switch (buttonView.getId()) {
            case R.id.trigger_charging_switch:
                app.getPreferences().setChargingAlertEnabled(isChecked);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks with any id other than the one handled below do nothing.
        switch (v.getId()) {
            case R.id.ba:
                finish();
                break;
        }
    }

    /**
     * Returns the activity itself, as ActivityProvider requires.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
