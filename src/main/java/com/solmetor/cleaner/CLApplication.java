/*
 * On creation it builds the shared helpers that the getters hand out. It then registers the ad,
 * logger and ad tools modules under string keys, registers the system broadcast receivers and
 * schedules the job service. The getters return null until onCreate has run. handleShortcut
 * reaches the ad module through its key and passes it a message.
 */
package com.solmetor.cleaner;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Message;

/**
 * The app's Application: sets up the modules, the settings and the receivers that only code can
 * register.
 */
public class CLApplication extends ModuleManager {

    private AppPreferences preferences;
    private RemoteConfig remoteConfig;
    private BatteryStatusManager batteryManager;
    private AppInfoManager appInfoManager;

    public static CLApplication getInstance() {
        // Holds only while ModuleManager's instance is this application; an instance of any other
        // type makes the cast throw.
        return (CLApplication) ModuleManager.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = new AppPreferences(Prefs.getInstance());
        remoteConfig = new RemoteConfig(this);
        batteryManager = new BatteryStatusManager(this);
        appInfoManager = new AppInfoManager();
        // These keys are the ones getModule looks up; handleShortcut uses "ad_module".
        addModule("ad_module", new AdModule(this));
        addModule("logger_module", new LoggerModule(this));
        addModule("adtools_module", new AdToolsModule());
        registerSystemReceiver();
        BaseJobService.schedule(this, SfJobService.class);
    }

    /**
     * Screen on/off, user present, connectivity and configuration broadcasts reach only
     * receivers registered from code.
     */
    private void registerSystemReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        // One receiver instance handles these system actions; the package actions get a second
        // instance below.
        registerReceiver(new SfReceiver(), filter);
        // From API 26 the manifest's package filter no longer receives these.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            IntentFilter packages = new IntentFilter();
            packages.addAction(Intent.ACTION_PACKAGE_ADDED);
            packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry a package: URI as their data, and a filter without this
            // scheme would not match them.
            packages.addDataScheme("package");
            registerReceiver(new SfReceiver(), packages);
        }
    }

    public AppPreferences getPreferences() {
        return preferences;
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public BatteryStatusManager getBatteryManager() {
        return batteryManager;
    }

    public AppInfoManager getAppInfoManager() {
        return appInfoManager;
    }

    /**
     * Hands message what to the ad module, which creates the launcher shortcut for it.
     */
    public void handleShortcut(int what) {
        AdModule adModule = (AdModule) getModule("ad_module");
        if (adModule != null) {
            // Taken from the shared message pool rather than allocated.
            Message message = Message.obtain();
            message.what = what;
            adModule.sendMessage(message);
        }
    }
}
