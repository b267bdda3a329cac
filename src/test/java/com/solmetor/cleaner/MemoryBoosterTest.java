/*
 * Drives the memory-boost screens on Robolectric with two fake running apps. The
 * ProcessMemoryShadow reports each process's PSS as equal to its pid, so alpha (pid 1024) counts
 * as 1.0 MB and beta (pid 2048) as 2.0 MB. A test opens MMBoostActivity, toggles rows with
 * clickCheck, follows the started intent into MMBoosterResultActivity, and then checks the killed
 * package and the result texts. waitFor and playAnimation are static and package-visible, so
 * JunkFilesTest reuses them.
 */
package com.solmetor.cleaner;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.phone.clean.tools.research.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MemoryBoosterTest.ProcessMemoryShadow.class)
public class MemoryBoosterTest {

    /** Robolectric answers no process memory; here a process's pid is its PSS in KB. */
    @Implements(ActivityManager.class)
    public static class ProcessMemoryShadow extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                infos[i].dalvikPss = pids[i];
            }
            return infos;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

    @Test
    public void boostStopsTheSelectedProcessesAndShowsTheirSize() {
        MMBoostActivity boost = openBoosterWithTwoProcesses();
        // The ratio text comes from the memoryRatio extra. 3.0 is the sum of 1024 KB and 2048 KB.
        assertEquals("42%", boost.tvMemoryRotia.getText().toString());
        assertEquals("3.0", boost.tvMemorySize.getText().toString());

        // Both rows start selected. Unticking beta leaves alpha's 1.0 MB.
        clickCheck(boost, "Beta");
        assertEquals("1.0MB", boost.tvSelectMemorySize.getText().toString());
        boost.tvBooster.performClick();

        Intent next = shadowOf(boost).getNextStartedActivity();
        assertEquals(MMBoosterResultActivity.class.getName(), next.getComponent().getClassName());
        MMBoosterResultActivity result = Robolectric.buildActivity(MMBoosterResultActivity.class, next).setup().get();
        // The result screen stops the selected packages off the main thread. The shadow records
        // the last package whose background processes were killed.
        waitFor(() -> "com.example.alpha".equals(shadowOf(am).getBackgroundPackage()));
        assertEquals(Collections.singletonList("com.example.alpha"), next.getStringArrayListExtra("packages"));
        playAnimation();
        assertEquals(View.VISIBLE, result.llReleased.getVisibility());
        assertEquals("1.0MB", result.tvReleased.getText().toString());
        assertEquals(View.VISIBLE, result.llResultFiles.getVisibility());
        // No adverts are added in this setup, so the advert container stays empty.
        assertEquals(0, result.advertContainer.getChildCount());
    }

    @Test
    public void nothingSelectedHidesTheBoostButton() {
        MMBoostActivity boost = openBoosterWithTwoProcesses();
        assertEquals(View.VISIBLE, boost.tvBooster.getVisibility());
        clickCheck(boost, "Alpha");
        clickCheck(boost, "Beta");
        // With nothing selected the boost button is hidden, and clicking it anyway starts nothing.
        assertEquals(View.GONE, boost.tvBooster.getVisibility());
        boost.tvBooster.performClick();
        assertNull(shadowOf(boost).getNextStartedActivity());
    }

    @Test
    public void releasedSizeNearZeroHidesTheReleasedRow() {
        Intent intent = new Intent(app, MMBoosterResultActivity.class)
                .putExtra("isAppInfoList", true).putExtra("selectMemorySize", 0.0000004);
        MMBoosterResultActivity result = Robolectric.buildActivity(MMBoosterResultActivity.class, intent).setup().get();
        playAnimation();
        assertEquals(View.VISIBLE, result.llMemoryBoosterTop.getVisibility());
        assertEquals(View.GONE, result.llReleased.getVisibility());
    }

    private MMBoostActivity openBoosterWithTwoProcesses() {
        install("com.example.alpha", "Alpha");
        install("com.example.beta", "Beta");
        // The pids double as the memory sizes through ProcessMemoryShadow.
        shadowOf(am).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo("com.example.alpha", 1024, new String[]{"com.example.alpha"}),
                new ActivityManager.RunningAppProcessInfo("com.example.beta", 2048, new String[]{"com.example.beta"})));
        Intent intent = new Intent(app, MMBoostActivity.class)
                .putExtra("isAppInfoList", true).putExtra("memoryRatio", 42);
        MMBoostActivity boost = Robolectric.buildActivity(MMBoostActivity.class, intent).setup().get();
        // Loading runs in the background. The screen counts as ready once the total is shown and
        // the list has more than two children.
        waitFor(() -> boost.tvMemorySize.getText().length() > 0 && boost.mRecycView.getChildCount() > 2);
        return boost;
    }

    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Taps the check of the list row that shows the label. */
    private void clickCheck(MMBoostActivity boost, String label) {
        for (int i = 0; i < boost.mRecycView.getChildCount(); i++) {
            View row = boost.mRecycView.getChildAt(i);
            // Rows without this name view are skipped. If no row matches, the method fails with an
            // AssertionError instead of returning quietly.
            TextView name = row.findViewById(R.id.o_);
            if (name != null && label.equals(name.getText().toString())) {
                row.findViewById(R.id.kr).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    static void waitFor(BooleanSupplier condition) {
        // Polls for at most 500 rounds of 10 ms, then asserts that the condition holds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            pause(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lottie reads its composition on a worker thread, then plays on the main looper. */
    static void playAnimation() {
        // 25 rounds give 500 ms of real time for the worker thread and 2.5 s of looper time for
        // playback.
        for (int i = 0; i < 25; i++) {
            pause(20);
            ShadowLooper.idleMainLooper(100, MILLISECONDS);
        }
    }

    /**
     * Turns an interrupt into an AssertionError, so waitFor and playAnimation need no throws
     * clause in the tests that call them.
     */
    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
