/*
 * Drives the charging screen end to end: a sticky battery broadcast sets level, status and
 * temperature, then a screen-on broadcast makes the app start SmChargingActivity, whose texts,
 * gauge and blurred background the tests read. The first test also walks the menu path that turns
 * the alert off and checks that leaving under a secure keyguard starts DismissKeyguardActivity.
 * The other two check the share arithmetic at its edges and that the five-second refresh runs only
 * while the activity is resumed.
 */
package com.solmetor.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.CircleProgress;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Issue 18: the charging screen, opened by ScreenMonitor when the screen turns on. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChargingScreenTest.RedWallpaper.class)
public class ChargingScreenTest {
    /**
     * Robolectric 4.18.1's own WallpaperManager shadow names android.app.wallpaper classes that the
     * SDK 35 jar lacks, so WallpaperManager cannot load under it; this one serves a red wallpaper.
     */
    @Implements(WallpaperManager.class)
    public static class RedWallpaper {
        /**
         * Builds the manager without running its constructor, so no wallpaper service is needed.
         */
        @Implementation
        protected static WallpaperManager getInstance(Context context) {
            return Shadow.newInstanceOf(WallpaperManager.class);
        }

        @Implementation
        protected Drawable getDrawable() {
            // A single-colour image stays red after any blur or scaling, so checking one pixel of
            // the background is enough.
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
        }
    }

    /**
     * The runner's application must be CLApplication for this cast to hold.
     */
    private final CLApplication app = (CLApplication) RuntimeEnvironment.getApplication();

    @Before
    public void alertOn() {
        // Screen-on opens the charging screen only while this preference is on, as the last
        // assertion of the first test shows.
        app.getPreferences().setChargingAlertEnabled(true);
    }

    private void battery(int level, int status, int tenthsOfDegree) {
        // Sent sticky, so a receiver registered later still reads the latest values; with scale
        // 100 the level is a percentage, and temperature is in tenths of a degree, so 350 means
        // 35.0 °C.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree));
    }

    private Intent screenOn() {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Idling runs the screen-on receiver; the result is null when nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(ActivityController<SmChargingActivity> c, int id) {
        return ((TextView) c.get().findViewById(id)).getText().toString();
    }

    @Test
    public void screenOnWhileChargingOpensTheScreenWithTheDevicesFigures() {
        battery(60, BatteryManager.BATTERY_STATUS_CHARGING, 350);
        Intent started = screenOn();
        assertEquals(SmChargingActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<SmChargingActivity> c = Robolectric.buildActivity(SmChargingActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("40%", text(c, R.id.mf));   // used share: 100 - 60
        assertEquals("30%", text(c, R.id.ha));   // cool share: (50 - 35) / 50
        // The private progress field is read by reflection; it equals the level, 60.
        assertEquals(60, (int) ReflectionHelpers.getField(c.get().findViewById(R.id.be), "progress"));
        assertTrue(text(c, R.id.lw).matches("\\d\\d:\\d\\d"));
        // The blurred background comes back 8 pixels wide, made from the 64-pixel red wallpaper
        // served above.
        Bitmap blurred = ((BitmapDrawable) c.get().findViewById(R.id.kv).getBackground()).getBitmap();
        assertEquals(8, blurred.getWidth());
        assertEquals(Color.RED, blurred.getPixel(4, 4));

        // Menu, its item, the exit dialog's negative button: alert off and the screen finishes.
        c.get().findViewById(R.id.nd).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.hc).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.getPreferences().isChargingAlertEnabled());
        assertTrue(c.get().isFinishing());

        // Gone with a secure keyguard: DismissKeyguardActivity asks to dismiss it and finishes.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        // With the screen finished and the keyguard secure, destroying it is what starts
        // DismissKeyguardActivity.
        c.pause().stop().destroy();
        Intent dismiss = shadowOf(app).getNextStartedActivity();
        assertEquals(DismissKeyguardActivity.class.getName(), dismiss.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(DismissKeyguardActivity.class, dismiss).setup().get().isFinishing());

        // The alert is off now: screen on again opens nothing.
        assertNull(screenOn());
    }

    @Test
    public void sharesAreZeroWhenNothingIsUsedOrTheTemperatureIsOutOfRange() {
        // Level 100 leaves nothing used, and a reading of 0 counts as out of range, so both shares
        // show 0%.
        battery(100, BatteryManager.BATTERY_STATUS_FULL, 0);
        ActivityController<SmChargingActivity> c = Robolectric.buildActivity(SmChargingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0%", text(c, R.id.mf));
        assertEquals("0%", text(c, R.id.ha));

        battery(0, BatteryManager.BATTERY_STATUS_CHARGING, 550);   // all used; hotter than 50 °C
        // Five seconds of looper time let one refresh read the new broadcast; above 50 °C the cool
        // share is 0%.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("0%", text(c, R.id.mf));
        assertEquals("0%", text(c, R.id.ha));
    }

    @Test
    public void refreshRunsEveryFiveSecondsOnlyWhileResumed() {
        battery(60, BatteryManager.BATTERY_STATUS_CHARGING, 350);
        ActivityController<SmChargingActivity> c = Robolectric.buildActivity(SmChargingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        battery(70, BatteryManager.BATTERY_STATUS_CHARGING, 350);
        // The new level is not shown until a refresh fires; after five seconds 100 - 70 gives 30%.
        assertEquals("40%", text(c, R.id.mf));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("30%", text(c, R.id.mf));

        // Once paused, fifteen seconds pass with level 80 and the text stays at 30%, so no refresh
        // ran.
        c.pause();
        battery(80, BatteryManager.BATTERY_STATUS_CHARGING, 350);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("30%", text(c, R.id.mf));
    }
}
