/*
 * Follows the launcher path into the home screen, then checks the home screen's own rules: memory
 * and storage figures with their gauges, back-press handling with the drawer and a two-second exit
 * window, entry buttons that open a scan or a result screen depending on stored flags, a one-time
 * feedback prompt on the third launch, the pager's indicators, and the order of permission
 * requests on first start. device() prepares the figures every test sees, and home() builds a
 * fresh home screen each time it is called.
 */
package com.solmetor.cleaner;

import static com.solmetor.cleaner.HomeTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.RoundIndicatorView;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: from the launcher to the home screen, then the home screen's rules. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void setUp() {
        device();
    }

    @Test
    public void launcherOpensHomeShowingDeviceFigures() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher query for the app's own package must resolve to SplashActivity.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        assertEquals(SplashActivity.class.getName(), launcher.activityInfo.name);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of looper time let the splash start MainActivity and finish.
        idle(2000);
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        final MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        final TextView storage = home.findViewById(R.id.op);
        // Waits for the storage text, then idles three seconds before the gauges are read.
        await(() -> storage.getText().length() > 0);
        idle(3000);
        assertEquals("3.0GB /4.0GB", ((TextView) home.findViewById(R.id.o9)).getText().toString());
        assertEquals("16.0GB /64.0GB", storage.getText().toString());
        // Worked numbers: 3.0 of 4.0 GB memory gives 75, and 16.0 of 64.0 GB storage gives 25.
        assertEquals(75, shown(home.findViewById(R.id.hb)));
        assertEquals(25, shown(home.findViewById(R.id.mg)));
    }

    private static int shown(View gauge) throws Exception {
        // currentNum is private, so it is read by reflection; getInt needs an int field.
        Field number = RoundIndicatorView.class.getDeclaredField("currentNum");
        number.setAccessible(true);
        return number.getInt(gauge);
    }

    @Test
    public void backClosesDrawerThenLeavesOnSecondPressWithinTwoSeconds() throws Exception {
        MainActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.d3);
        click(home, R.id.ba);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // With the drawer open, back only closes it and shows no toast.
        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(0, ShadowToast.shownToastCount());

        // The first press with the drawer closed shows the exit-hint toast and does not finish.
        home.onBackPressed();
        assertEquals(home.getString(R.string.an), ShadowToast.getTextOfLatestToast());
        // MainActivity reads System.currentTimeMillis, which Robolectric does not fake.
        Thread.sleep(2100);
        // More than two seconds have passed, so this counts as a new first press: a second toast
        // and no finish. The next press falls inside the window and finishes.
        home.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped as drawing would step it. */
    private static void settle(DrawerLayout drawer) {
        // 60 steps of 16 ms come to about one second; computeScroll advances the slide at each
        // step.
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void entryFlagsChooseScanOrResult() {
        MainActivity home = home();
        // The first tap opens the scan with memoryRatio and stores memoryBoosterInterval, so the
        // second tap opens the result screen instead.
        click(home, R.id.gi);
        Intent scan = nextStarted(home);
        assertEquals(MMBoostActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(scan.hasExtra("memoryRatio"));
        assertTrue(Prefs.getInstance().getBoolean("memoryBoosterInterval", false));
        click(home, R.id.gi);
        assertEquals(MMBoosterResultActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        // junkFilesResult is false on the first tap and true on the next.
        click(home, R.id.gd);
        assertFalse(nextStarted(home).getBooleanExtra("junkFilesResult", false));
        click(home, R.id.gd);
        assertTrue(nextStarted(home).getBooleanExtra("junkFilesResult", false));

        // With this flag stored beforehand, the cooler entry goes straight to its result screen.
        Prefs.getInstance().putBoolean("cpuCoolerIntercal", true);
        click(home, R.id.ga);
        assertEquals(CCCoolerResultActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        click(home, R.id.g3);
        assertEquals(BBSaverActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void thirdLaunchAsksForFeedbackOnce() {
        // Not a first run and two launches counted, so the next home screen is the third launch
        // and asks.
        Prefs.getInstance().putBoolean("isFirstRun", false);
        Prefs.getInstance().putInt("launchCount", 2);
        home();
        Dialog asked = ShadowDialog.getLatestDialog();
        assertTrue(asked instanceof AlertDialog && asked.isShowing());
        asked.dismiss();
        // A later launch does not ask again; every launch counts, giving 4 after these two.
        home();
        int asks = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            asks += dialog instanceof AlertDialog ? 1 : 0;
        }
        assertEquals(1, asks);
        assertEquals(4, Prefs.getInstance().getInt("launchCount", 0));
    }

    @Test
    public void pagerSwapsIndicators() {
        MainActivity home = home();
        ViewPager pager = home.findViewById(R.id.h2);
        View left = home.findViewById(R.id.gg);
        View right = home.findViewById(R.id.gq);
        assertEquals(View.VISIBLE, left.getVisibility());
        // Without smooth scrolling the page changes at once, so visibilities can be checked
        // straight away.
        pager.setCurrentItem(1, false);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(View.GONE, left.getVisibility());
        pager.setCurrentItem(0, false);
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.GONE, right.getVisibility());
    }

    @Test
    public void firstStartAsksForStorageThenForTheOverlayPermission() {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With storage denied, the home screen asks for both permissions and shows no dialog
        // first.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        MainActivity home = home();
        assertArrayEquals(storage, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // Reports both permissions granted directly; this leads on to the overlay-permission
        // settings screen.
        home.onRequestPermissionsResult(0, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle(100);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted(home).getAction());

        // Storage already granted: the flow starts with the rationale dialog.
        home();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(home.getString(R.string.hu), shadowOf(ShadowDialog.getLatestDialog()).getTitle());
    }
}
