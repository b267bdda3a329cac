package com;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the keep-alive SDK's shortcut-result receiver (com.SR), which is not served by any
 * registry. It receives the launcher's "shortcut pinned" callback and does nothing with it.
 */
public class SR extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
