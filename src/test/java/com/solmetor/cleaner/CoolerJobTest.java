package com.solmetor.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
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
        static final List<String> killed = new ArrayList<>();

        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            synchronized (killed) {
                killed.add(packageName);
            }
        }
    }

    @Before
    public void setUp() {
        KillRecorder.killed.clear();
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 410)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        int pid = 1000;
        for (String name : new String[]{"com.example.game", "com.example.chat"}) {
            ApplicationInfo app = new ApplicationInfo();
            app.packageName = name;
            app.name = name;
            app.nonLocalizedLabel = name.substring(12);
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = app;
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
            processes.add(new ActivityManager.RunningAppProcessInfo(name, pid++, new String[]{name}));
        }
        ActivityManager am = RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
        Shadows.shadowOf(am).setProcesses(processes);
    }

    /** Starts the cooler on its process list and idles until the list is shown. */
    private CCCoolerActivity startCooler() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CCCoolerActivity.class)
                .putExtra("isAppInfoList", true);
        CCCoolerActivity cooler = Robolectric.buildActivity(CCCoolerActivity.class, intent).setup().get();
        for (int i = 0; i < 60 && cooler.mRecycView.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return cooler;
    }

    private Intent coolDown(CCCoolerActivity cooler) {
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
        CCCoolerResultActivity done = Robolectric.buildActivity(CCCoolerResultActivity.class, result).setup().get();
        for (int i = 0; i < 40 && done.findViewById(R.id.gx).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        synchronized (KillRecorder.killed) {
            assertEquals(Arrays.asList("com.example.chat", "com.example.game"), sorted(KillRecorder.killed));
        }
        assertEquals(View.VISIBLE, done.findViewById(R.id.gb).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(R.id.gp).getVisibility());
    }

    @Test
    public void buttonFollowsTheSelectionAndOnlySelectedNamesGoOn() throws Exception {
        CCCoolerActivity cooler = startCooler();
        View button = cooler.findViewById(R.id.ce);

        cooler.processAdapter.setAllSelected(false);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(null, coolDown(cooler));

        List<ProcessInfo> processes = cooler.processList;
        ProcessInfo chat = processes.get(0).getProcessName().equals("com.example.chat") ? processes.get(0) : processes.get(1);
        cooler.processAdapter.toggleItem(chat);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, button.getVisibility());

        Intent result = coolDown(cooler);
        assertNotNull(result);
        assertEquals(Arrays.asList("com.example.chat"),
                sorted((Collection<?>) result.getSerializableExtra("selectMemorySize")));
        assertTrue(result.getBooleanExtra("isAppInfoList", false));
    }

    private static List<String> sorted(Collection<?> names) {
        List<String> list = new ArrayList<>();
        for (Object name : names) {
            list.add(String.valueOf(name));
        }
        java.util.Collections.sort(list);
        return list;
    }
}
