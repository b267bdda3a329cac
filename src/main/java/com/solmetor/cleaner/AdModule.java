package com.solmetor.cleaner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The "ad_module": receives the messages of SfReceiver and the app on the main thread.
 */
public class AdModule {

    private final CLApplication app;
    private final Handler handler;

    public AdModule(CLApplication app) {
        this.app = app;
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                AdModule.this.handleMessage(msg);
            }
        };
    }

    /**
     * Queues a copy of message for handleMessage.
     */
    public void sendMessage(Message message) {
        handler.sendMessage(Message.obtain(message));
    }

    protected void handleMessage(Message msg) {
    }
}
