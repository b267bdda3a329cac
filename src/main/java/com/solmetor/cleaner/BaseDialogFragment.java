/*
 * Base dialog fragment that, on attach, keeps the host as a FragmentActivity and keeps the
 * ModuleManager singleton cast to type A; handleMessage is empty here.
 */
package com.solmetor.cleaner;

import android.app.Activity;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

public class BaseDialogFragment<A extends ModuleManager> extends DialogFragment {
    protected FragmentActivity hostActivity;
    protected A presenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = (FragmentActivity) activity;
        this.presenter = (A) ModuleManager.getInstance();
    }

    public void handleMessage(Message message) {

    }

}
