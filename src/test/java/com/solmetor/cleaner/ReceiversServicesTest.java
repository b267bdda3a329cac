/*
 * Checks the app's broadcast receivers, its scheduled job and services, a few small activities and
 * the pinned home-screen shortcut. An AdModule subclass registered under "ad_module" records each
 * message the receivers send it, so their order can be compared with an expected list. Screen-off
 * broadcasts add heartbeat lines to the logger's file, which heartbeats() counts. The shortcut
 * test resets BaseActivity's static flags through reflection between runs to act as new processes.
 */
package com.solmetor.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowShortcutManager;
import org.robolectric.util.ReflectionHelpers;

/** Issue 20: receivers, services, the small activities and the home-screen shortcut. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversServicesTest {
    private final CLApplication app = (CLApplication) RuntimeEnvironment.getApplication();

    /**
     * Sends through the app, then idles the main looper so receivers registered at runtime have
     * run before the caller checks results.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts the lines of the logger's file that contain the tab-separated fields heart and
     * active_check; returns 0 while no file has been written.
     */
    private int heartbeats() throws Exception {
        File log = new File(app.getFilesDir(), LoggerModule.FILE_NAME);
        if (!log.exists()) {
            return 0;
        }
        int count = 0;
        for (String line : Files.readAllLines(log.toPath(), StandardCharsets.UTF_8)) {
            if (line.contains("\theart\tactive_check\t")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void eachActionReachesItsBranchAndTheServicesStart() throws Exception {
        final List<Object> received = new ArrayList<>();
        // The override replaces the module's own handling: for msg_ad_engine_outer_ad it records
        // msg.obj, which the expected list shows to be an action string or "APP_INSTALL_CLOSE",
        // and for any other message its what.
        app.addModule("ad_module", new AdModule(app) {
            @Override
            protected void handleMessage(Message msg) {
                received.add(msg.what == MessageIds.Engine.msg_ad_engine_outer_ad ? msg.obj : msg.what);
            }
        });
        // Registered by the manifest (delivered as the system would) and by the app at start.
        new SfReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_DATA_CLEARED, Uri.parse("package:com.example.notes")));
        new SfReceiver().onReceive(app, new Intent("com.as.aiosdk.DeamonAlarm"));
        new SfReceiver().onReceive(app, new Intent());
        broadcast(new Intent(Intent.ACTION_USER_PRESENT));
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A configuration change sends "APP_INSTALL_CLOSE" as the object rather than its own
        // action.
        broadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        List<Object> expected = new ArrayList<>();
        expected.add(Intent.ACTION_PACKAGE_DATA_CLEARED);
        expected.add("com.as.aiosdk.DeamonAlarm");
        expected.add(Intent.ACTION_USER_PRESENT);   // no shortcut request at API 35
        expected.add(ConnectivityManager.CONNECTIVITY_ACTION);
        expected.add("APP_INSTALL_CLOSE");          // portrait
        assertEquals(expected, received);

        // Screen off marks ScreenMonitor off and writes one heartbeat, the first in this run.
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertFalse(ScreenMonitor.getInstance().isScreenOn());
        assertEquals(1, heartbeats());
        broadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(ScreenMonitor.getInstance().isScreenOn());

        // The job scheduled at start starts the background service, which is sticky.
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs().get(0);
        assertEquals(SfJobService.class.getName(), job.getService().getClassName());
        // Passing null parameters works here; onStartJob returns false and, as a side effect,
        // starts SfMssiService.
        assertFalse(Robolectric.buildService(SfJobService.class).create().get().onStartJob(null));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(SfMssiService.class.getName(), service.getComponent().getClassName());
        // The service must answer onStartCommand with START_STICKY.
        assertEquals(Service.START_STICKY, Robolectric.buildService(SfMssiService.class, service).create().get().onStartCommand(service, 0, 1));

        // SSSwiftActivity finishes at once and starts a service whose class name is
        // "com.SService".
        assertTrue(Robolectric.buildActivity(SSSwiftActivity.class).setup().get().isFinishing());
        assertEquals("com.SService", shadowOf(app).getNextStartedService().getComponent().getClassName());
        // SfS1aActivity, unlike the others, stays open.
        assertFalse(Robolectric.buildActivity(SfS1aActivity.class).setup().get().isFinishing());
        // ShortCutActivity finishes and starts SplashActivity.
        assertTrue(Robolectric.buildActivity(ShortCutActivity.class).setup().get().isFinishing());
        assertEquals("com.solmetor.cleaner.SplashActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void heartbeatWaitsTwoHours() throws Exception {
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // A second screen off right after the first adds no heartbeat.
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(1, heartbeats());
        // 2 h is 7200000 ms; a last active time one minute short of that still gives no heartbeat.
        Prefs.getInstance().putLong("last_active_time", System.currentTimeMillis() - 2 * 60 * 60 * 1000L + 60 * 1000);
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(1, heartbeats());
        // One second past two hours: a heartbeat is written, making two.
        Prefs.getInstance().putLong("last_active_time", System.currentTimeMillis() - 2 * 60 * 60 * 1000L - 1000);
        broadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(2, heartbeats());
    }

    @Test
    public void backFromAResultScreenPinsTheShortcutOnce() {
        // Collects every ShortcutEvent posted on the default EventBus.
        final List<ShortcutEvent> events = new ArrayList<>();
        EventBus.Subscription subscription = EventBus.getDefault().toObservable(ShortcutEvent.class)
                .subscribe(new EventConsumer<ShortcutEvent>() {
                    @Override
                    public void accept(ShortcutEvent event) {
                        events.add(event);
                    }
                });
        ShortcutManager shortcuts = (ShortcutManager) app.getSystemService(Context.SHORTCUT_SERVICE);
        List<String> pinned = new ArrayList<>();
        // Two runs of two back presses each: across all four presses a single shortcut id is
        // pinned and two ShortcutEvents are posted, so the stored isShortcutCreated flag outlives
        // the reset of the static fields.
        for (int run = 0; run < 2; run++) {
            // A new process starts with BaseActivity's static state unset.
            ReflectionHelpers.setStaticField(BaseActivity.class, "shortcutRequested", false);
            ReflectionHelpers.setStaticField(BaseActivity.class, "firstRun", true);
            for (int back = 0; back < 2; back++) {
                Robolectric.buildActivity(MMBoosterResultActivity.class).setup().get().onBackPressed();
                // The launcher keeps pins by id: each request is read, then forgotten.
                for (ShortcutInfo shortcut : shortcuts.getPinnedShortcuts()) {
                    pinned.add(shortcut.getId());
                }
                ShadowShortcutManager.reset();
            }
        }
        // Disposed before the asserts so the subscription does not outlive the test.
        subscription.dispose();
        assertEquals(Collections.singletonList("MAIN_SHORTCUT_ID"), pinned);
        assertTrue(app.getPreferences().isShortcutCreated());
        assertEquals(2, events.size());
    }
}
