package com;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the keep-alive SDK's service (com.SService), which no registry serves. It does no
 * work and stops itself when started.
 */
public class SService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
