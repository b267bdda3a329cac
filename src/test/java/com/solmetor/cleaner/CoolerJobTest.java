/*
 * Runs the CPU cooler on a fake device with two running user apps and a battery at 41.0 °C: the
 * cooler lists the apps, its button starts CCCoolerResultActivity, and that screen asks for each
 * selected package's background processes to be killed. Kill requests go to a shadow that records
 * every one, and the helpers mix short real sleeps with fake looper time until a condition holds.
 * The second test checks that the button follows the selection and that only selected package
 * names travel in the result intent.
 */
package com.solmetor.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.phone.clean.tools.research.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;

/**
 * Issue 11: the CPU cooler from its start to the result, then its rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CoolerJobTest.KillRecorder.class)
public class CoolerJobTest {

    /** Keeps every kill request (Robolectric's own shadow keeps only the last). */
    @Implements(ActivityManager.class)
    public static class KillRecorder extends ShadowActivityManager {
        /**
         * Static, so it outlives each test; setUp clears it.
         */
        static final List<String> killed = new ArrayList<>();

        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            // killed() takes the same lock, so its copy never overlaps an add.
            synchronized (killed) {
                killed.add(packageName);
            }
        }
    }

    @Before
    public void setUp() {
        KillRecorder.killed.clear();
        // Level 80 and 410 tenths of a degree, which the cooler shows as "41.0".
        setUpDevice(80, 410);
    }

    /** A battery at level % and temperature/10 °C, and two running user apps. */
    static void setUpDevice(int level, int temperature) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        int pid = 1000;
        for (String name : new String[]{"com.example.game", "com.example.chat"}) {
            ApplicationInfo app = new ApplicationInfo();
            app.packageName = name;
            app.name = name;
            // Drops the 12-character "com.example." prefix, leaving the labels "game" and "chat"
            // that clickRow looks for.
            app.nonLocalizedLabel = name.substring(12);
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = app;
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
            // Each app runs under its package name with its own pid, 1000 and then 1001.
            processes.add(new ActivityManager.RunningAppProcessInfo(name, pid++, new String[]{name}));
        }
        ActivityManager am = RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
        Shadows.shadowOf(am).setProcesses(processes);
    }

    /** Idles the main looper in steps until done says so, for at most about six seconds. */
    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 10 ms of real time, then advances the main looper 100 ms; 60 rounds
        // give about six seconds of looper time. On timeout it returns quietly and leaves failure
        // to the caller's assertions.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    static List<String> killed() {
        synchronized (KillRecorder.killed) {
            // Sorted so assertions do not depend on the order the kills arrived in.
            return sorted(KillRecorder.killed);
        }
    }

    /** Starts the cooler on its process list and idles until the list is shown. */
    private CCCoolerActivity startCooler() throws InterruptedException {
        // The isAppInfoList extra puts the cooler on its process list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CCCoolerActivity.class)
                .putExtra("isAppInfoList", true);
        final CCCoolerActivity cooler = Robolectric.buildActivity(CCCoolerActivity.class, intent).setup().get();
        // Waits for at least three child views in the list before the test reads or clicks it.
        idleUntil(() -> cooler.mRecycView.getChildCount() >= 3);
        return cooler;
    }

    private Intent coolDown(CCCoolerActivity cooler) {
        // Gives the next started activity, or null when the click started nothing.
        cooler.findViewById(R.id.ce).performClick();
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void coolsDownFromTheStart() throws Exception {
        CCCoolerActivity cooler = startCooler();
        assertEquals("41.0", ((TextView) cooler.findViewById(R.id.o0)).getText().toString());
        assertEquals(View.VISIBLE, cooler.findViewById(R.id.ce).getVisibility());

        Intent result = coolDown(cooler);
        assertEquals(CCCoolerResultActivity.class.getName(), result.getComponent().getClassName());
        final CCCoolerResultActivity done = Robolectric.buildActivity(CCCoolerResultActivity.class, result).setup().get();
        // Waits until the gx view is gone and both packages have been killed.
        idleUntil(() -> done.findViewById(R.id.gx).getVisibility() == View.GONE && killed().size() == 2);
        assertEquals(Arrays.asList("com.example.chat", "com.example.game"), killed());
        assertEquals(View.VISIBLE, done.findViewById(R.id.gb).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(R.id.gp).getVisibility());
    }

    @Test
    public void buttonFollowsTheSelectionAndOnlySelectedNamesGoOn() throws Exception {
        CCCoolerActivity cooler = startCooler();
        View button = cooler.findViewById(R.id.ce);

        // Every row starts selected, as the first test's two kills show: unselecting chat leaves
        // game and keeps the button; unselecting game leaves none, hides the button, and a click
        // then starts nothing.
        clickRow(cooler.mRecycView, "chat");
        assertEquals(View.VISIBLE, button.getVisibility());
        clickRow(cooler.mRecycView, "game");
        assertEquals(View.GONE, button.getVisibility());
        assertNull(coolDown(cooler));

        clickRow(cooler.mRecycView, "chat");
        assertEquals(View.VISIBLE, button.getVisibility());
        Intent result = coolDown(cooler);
        // Only the reselected chat travels in "selectMemorySize", and isAppInfoList is passed on.
        assertEquals(Arrays.asList("com.example.chat"),
                sorted((Collection<?>) result.getSerializableExtra("selectMemorySize")));
        assertTrue(result.getBooleanExtra("isAppInfoList", false));
    }

    /** Taps the list row showing label, then lets the list rebind. */
    static void clickRow(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.o_);
            // Rows without the name view are skipped, and every row whose label matches is tapped.
            if (name != null && label.contentEquals(name.getText())) {
                row.findViewById(R.id.kr).performClick();
            }
        }
        // Gives the adapter 100 ms of looper time to rebind after the taps.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    static List<String> sorted(Collection<?> names) {
        List<String> list = new ArrayList<>();
        for (Object name : names) {
            // String.valueOf turns a null entry into "null" rather than throwing.
            list.add(String.valueOf(name));
        }
        java.util.Collections.sort(list);
        return list;
    }
}
