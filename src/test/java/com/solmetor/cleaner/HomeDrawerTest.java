/*
 * Opens each drawer entry through a click on the home screen and follows it into the screen it
 * starts: about, trigger settings, rating, mail and advanced cleaning. HomeTestSupport's helpers
 * prepare the device, build the home screen, click views, idle the looper and wait on conditions.
 * The trigger test carries the charging-alert switch through to ScreenMonitor, and the cleaning
 * test writes real files of set sizes to external storage and checks that only the chosen one is
 * deleted.
 */
package com.solmetor.cleaner;

import static com.solmetor.cleaner.HomeTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.widget.TextView;

import com.phone.clean.tools.research.R;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Issue 17: the drawer's entries and advanced cleaning, each through the home screen's click. */
@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest {

    @Before
    public void setUp() {
        // Every test starts from the same prepared device.
        device();
    }

    @Test
    public void aboutShowsNameAndVersionAndGoesBack() {
        MainActivity home = home();
        click(home, R.id.kf);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, nextStarted(home)).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        click(about, R.id.ba);
        assertTrue(about.isFinishing());
    }

    @Test
    public void triggerHidesBadgeAndStoresChargingAlert() {
        MainActivity home = home();
        click(home, R.id.na);
        // Hidden on click; the fresh home screen at the end shows it still hidden.
        assertEquals(android.view.View.INVISIBLE, home.findViewById(R.id.oi).getVisibility());
        Intent open = nextStarted(home);
        TriggerActivity trigger = Robolectric.buildActivity(TriggerActivity.class, open).setup().get();
        SwitchCompat charging = trigger.findViewById(R.id.trigger_charging_switch);
        // Checked at first; each click flips the stored charging alert.
        assertTrue(charging.isChecked());
        charging.performClick();
        assertFalse(CLApplication.getInstance().getPreferences().isChargingAlertEnabled());
        // The charging monitor reads it: screen on while charging opens no charging screen.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        // The broadcast carries only the charging status, and onScreenOn is called directly, so no
        // idle is needed before reading the started activity.
        ScreenMonitor.getInstance().onScreenOn();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        charging.performClick();
        ScreenMonitor.getInstance().onScreenOn();
        assertEquals(SmChargingActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        charging.performClick();
        // Rebuilt from the same intent, the screen reads the stored value, off after the third
        // click.
        TriggerActivity again = Robolectric.buildActivity(TriggerActivity.class, open).setup().get();
        assertFalse(((SwitchCompat) again.findViewById(R.id.trigger_charging_switch)).isChecked());
        assertEquals(android.view.View.INVISIBLE, home().findViewById(R.id.oi).getVisibility());
    }

    @Test
    public void rateOpensStorePage() {
        MainActivity home = home();
        click(home, R.id.ko);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The idle lets the click's work run before the store intent is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        Intent store = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
    }

    @Test
    public void mailWithoutMailAppIsLogged() {
        MainActivity home = home();
        // With activity checks on, an intent that resolves to nothing throws
        // ActivityNotFoundException; the home screen must catch it, log it as an error under
        // "Cleaner" and stay open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(home, R.id.kk);
        assertNull(nextStarted(home));
        assertFalse(home.isFinishing());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cleaner")) {
            logged |= item.type == Log.ERROR && item.throwable instanceof android.content.ActivityNotFoundException;
        }
        assertTrue(logged);
    }

    @Test
    public void advancedCleaningDeletesOneLargeFile() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // The 30 MB and 12 MB files are listed and the 1 MB file is not.
        File big = sized(new File(root, "Movies/big.mp4"), 30);
        File other = sized(new File(root, "Download/other.zip"), 12);
        File small = sized(new File(root, "Download/small.txt"), 1);
        MainActivity home = home();
        click(home, R.id.g2);
        final AdvancedCleaningActivity cleaning = Robolectric.buildActivity(AdvancedCleaningActivity.class, nextStarted(home)).setup().get();
        final RecyclerView list = cleaning.findViewById(R.id.advanced_list);
        await(() -> list.getAdapter() != null);
        idle(200);
        // Header, the two large files (largest first), footer.
        assertEquals(4, list.getAdapter().getItemCount());
        // Child 1 is the first file row after the header, the 30 MB file, since the largest comes
        // first; fm selects it.
        list.getChildAt(1).findViewById(R.id.fm).performClick();
        idle(200);
        click(cleaning, R.id.advanced_delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The wait ends once the file is gone and the list has dropped its row, 4 items down to 3.
        confirm.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        await(() -> !big.exists() && list.getAdapter().getItemCount() == 3);
        assertFalse(big.exists());
        assertTrue(other.exists());
        assertTrue(small.exists());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    private static File sized(File file, int megabytes) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength sets the size without writing any content; the long factors keep the
            // multiplication in long.
            out.setLength(megabytes * 1024L * 1024L);
        }
        return file;
    }
}
