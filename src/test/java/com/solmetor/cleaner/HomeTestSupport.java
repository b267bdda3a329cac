/*
 * Sets up the shared device and screen state that the home-screen tests build on. device() must
 * run before home(): it grants both storage permissions, fakes 3 of 4 GB of RAM in use and 16 of
 * 64 GB of internal storage in use, and stores the listed preference flags as false. home() then
 * builds MainActivity and idles its looper. idle(), await() and click() drive the Robolectric main
 * looper so that posted and background work reaches the views before a test asserts.
 */
package com.solmetor.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/** The device state and the steps the home screen's tests share. */
final class HomeTestSupport {
    /**
     * One gibibyte in bytes. It is a long, so the products 4 * GB and GB / 4096 stay clear of int
     * overflow.
     */
    static final long GB = 1024L * 1024 * 1024;

    private HomeTestSupport() {
    }

    /** 3 of 4 GB RAM in use, 16 of 64 GB internal storage in use, storage permission granted. */
    static void device() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4 * GB;
        memory.availMem = GB;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // With 4096-byte blocks, 1 GB is 262144 blocks. 64 GB is then 16777216 blocks, which still
        // fits the int that registerStats takes, and 48 of them free leaves 16 GB in use.
        int blocksPerGb = (int) (GB / 4096);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 64 * blocksPerGb, 48 * blocksPerGb, 48 * blocksPerGb);
        // Each flag is stored as false before the screen is built, so every test starts from the
        // same stored values.
        for (String flag : new String[]{"memoryBoosterInterval", "cpuCoolerIntercal", "batterySaverIntercal",
                "junkFilesIntercal", "isFirstClickTrigger"}) {
            Prefs.getInstance().putBoolean(flag, false);
        }
    }

    static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Gives the work the screen posts during setup 200 ms of looper time before tests look at
        // it.
        idle(200);
        return home;
    }

    static void idle(long millis) {
        // Idles in 100 ms steps and rounds up, so idle(150) runs two steps and covers 200 ms.
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Idles the main looper until the condition holds (background work included), at most 5 s. */
    static void await(Check check) throws InterruptedException {
        // Each round sleeps 20 ms of real time for other threads and then runs 50 ms of looper
        // time. After 100 rounds it returns without failing, so the caller has to assert the
        // outcome itself.
        for (int i = 0; i < 100 && !check.ok(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Lets the click's posted work, such as an activity start, run before the caller reads
        // nextStarted().
        idle(100);
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    interface Check {
        boolean ok();
    }
}
