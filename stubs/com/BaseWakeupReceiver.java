package com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the keep-alive SDK's wake-up receiver (com.BaseWakeupReceiver), which no registry
 * serves. It ignores every broadcast.
 */
public class BaseWakeupReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
