/*
 * Runs the battery saver through CoolerJobTest's device setup and KillRecorder shadow. startSaver
 * opens BBSaverActivity on its process list at a given level and waits for rows. The tests check
 * the level text and message, the low-battery path through the optimize button into
 * BBSaverResultActivity with its killed packages, the 20/21 message threshold, and the cooler
 * shortcut, which goes to the cooler the first time and to its result after that.
 */
package com.solmetor.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.phone.clean.tools.research.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * Issue 12: the battery saver from its start to the result, then its rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CoolerJobTest.KillRecorder.class)
public class BatteryJobTest {

    @Before
    public void setUp() {
        // The killed list is static and shared, so it is cleared to count only this test's kills.
        CoolerJobTest.KillRecorder.killed.clear();
    }

    /** Starts the saver on its process list at the given battery level; idles until it lists. */
    private BBSaverActivity startSaver(int level) throws InterruptedException {
        CoolerJobTest.setUpDevice(level, 300);
        // The isAppInfoList extra opens the saver on its process list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BBSaverActivity.class)
                .putExtra("isAppInfoList", true);
        final BBSaverActivity saver = Robolectric.buildActivity(BBSaverActivity.class, intent).setup().get();
        // The test waits until at least three rows are on screen.
        CoolerJobTest.idleUntil(() -> saver.mRecycView.getChildCount() >= 3);
        return saver;
    }

    private static String message(BBSaverActivity saver) {
        return ((TextView) saver.findViewById(R.id.nt)).getText().toString();
    }

    @Test
    public void optimizesFromTheStart() throws Exception {
        BBSaverActivity full = startSaver(80);
        assertEquals("80", ((TextView) full.findViewById(R.id.nv)).getText().toString());
        assertEquals(full.getString(R.string.eh), message(full));

        BBSaverActivity low = startSaver(15);
        // At 15 the low message shows and the g5 view is visible; ob then starts the result
        // screen.
        assertEquals(low.getString(R.string.eg), message(low));
        assertEquals(View.VISIBLE, low.findViewById(R.id.g5).getVisibility());
        low.findViewById(R.id.ob).performClick();
        Intent result = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BBSaverResultActivity.class.getName(), result.getComponent().getClassName());

        final BBSaverResultActivity done = Robolectric.buildActivity(BBSaverResultActivity.class, result).setup().get();
        // The result screen is done once gx is hidden and two packages were killed.
        CoolerJobTest.idleUntil(() -> done.findViewById(R.id.gx).getVisibility() == View.GONE
                && CoolerJobTest.killed().size() == 2);
        assertEquals(Arrays.asList("com.example.chat", "com.example.game"), CoolerJobTest.killed());
        assertEquals(View.VISIBLE, done.findViewById(R.id.g4).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(R.id.gp).getVisibility());
    }

    @Test
    public void lowMessageUpTo20() throws Exception {
        // The boundary is inclusive: level 20 still shows the low message, and 21 shows the normal
        // one.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.eg), message(startSaver(20)));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.eh), message(startSaver(21)));
    }

    @Test
    public void coolerShortcutScansUntilTheCoolerRan() throws Exception {
        // While this pref is false, the shortcut opens the cooler and sets it to true, so the next
        // press goes straight to the cooler result.
        Prefs.getInstance().putBoolean("cpuCoolerIntercal", false);
        BBSaverResultActivity first = Robolectric.buildActivity(BBSaverResultActivity.class).setup().get();
        first.findViewById(R.id.ny).performClick();
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CCCoolerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Prefs.getInstance().getBoolean("cpuCoolerIntercal", false));

        BBSaverResultActivity again = Robolectric.buildActivity(BBSaverResultActivity.class).setup().get();
        again.findViewById(R.id.ny).performClick();
        next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CCCoolerResultActivity.class.getName(), next.getComponent().getClassName());
    }
}
