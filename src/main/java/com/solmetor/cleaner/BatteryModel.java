/*
 * Reads the sticky battery broadcast afresh for every subscription. Each observable calls its
 * consumer once, synchronously, inside subscribe, and returns a subscription whose dispose does
 * nothing. There is no listening between calls, so a new value means subscribing again.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Battery figures from the sticky ACTION_BATTERY_CHANGED broadcast. Each observable reads the
 * broadcast when subscribed to and hands its value to the consumer at once.
 */
public class BatteryModel {

    /**
     * The temperature taken as the top of the scale for the cool share, in °C.
     */
    static final double MAX_TEMPERATURE = 50.0;

    /**
     * Lazily created, process-wide instance; it holds no state beyond itself.
     */
    private static BatteryModel instance;

    public static synchronized BatteryModel getInstance() {
        if (instance == null) {
            instance = new BatteryModel();
        }
        return instance;
    }

    /**
     * Total is the broadcast's scale and remaining its level; with no broadcast both are 0.
     */
    public EventBus.EventObservable<BatteryLevel> getLevelObservable() {
        return new EventBus.EventObservable<BatteryLevel>() {
            @Override
            public EventBus.Subscription subscribe(EventConsumer<? super BatteryLevel> consumer) {
                // Read at subscribe time, not when the observable is made.
                Intent battery = readBattery();
                int level = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
                // Scale goes in as total and level as remaining, matching the constructor's order.
                // For example, scale 100 and level 80 give BatteryLevel(100, 80).
                deliver(consumer, new BatteryLevel(scale, level));
                // The value has already been delivered, so there is nothing to cancel.
                return NO_SUBSCRIPTION;
            }
        };
    }

    /**
     * Current is the broadcast's temperature (tenths of °C) in °C; total is MAX_TEMPERATURE.
     */
    public EventBus.EventObservable<BatteryTemperature> getTempObservable() {
        return new EventBus.EventObservable<BatteryTemperature>() {
            @Override
            public EventBus.Subscription subscribe(EventConsumer<? super BatteryTemperature> consumer) {
                Intent battery = readBattery();
                int tenths = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                // Divided by 10.0 for °C: 305 gives 30.5 against a total of 50; with no broadcast,
                // 0.
                deliver(consumer, new BatteryTemperature(MAX_TEMPERATURE, tenths / 10.0));
                return NO_SUBSCRIPTION;
            }
        };
    }

    /**
     * Charging or full while plugged in.
     */
    public boolean isCharging() {
        Intent battery = readBattery();
        if (battery == null) {
            return false;
        }
        // -1 stands for no status extra and matches neither case, so it gives false.
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    private Intent readBattery() {
        Context context = ModuleManager.getInstance();
        // A null receiver returns the sticky broadcast without registering anything;
        // ModuleManager.getInstance() serves as the Context.
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    private static <T> void deliver(EventConsumer<? super T> consumer, T value) {
        // A consumer that throws has its exception logged, and subscribe still returns normally.
        try {
            consumer.accept(value);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * One shared no-op subscription serves both observables.
     */
    private static final EventBus.Subscription NO_SUBSCRIPTION = new EventBus.Subscription() {
        @Override
        public void dispose() {
        }
    };
}
