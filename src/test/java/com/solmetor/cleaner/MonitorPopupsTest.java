/*
 * Drives the install and uninstall monitor screens, the auto-clean popup and CLAppActivity from
 * package and screen broadcasts. A package is put into the shadow package manager with an APK file
 * of a chosen length, so the monitor has a size to read. Each broadcast is sent and the main
 * looper idled, so the receiver the application registered at start runs; the activity it started
 * is then read back from the shadow application. Each screen is built from that intent, its views
 * are read by id, and a click on the view with id bx must finish it.
 */
package com.solmetor.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.phone.clean.tools.research.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Issue 19: install/uninstall monitor, auto-clean popup, CLAppActivity. */
@RunWith(RobolectricTestRunner.class)
public class MonitorPopupsTest {
    /**
     * Bytes in a mebibyte: 12L * MIB is 12582912 bytes, the size whose text must start with "Size:
     * 12".
     */
    private static final int MIB = 1024 * 1024;
    /**
     * The Robolectric application cast to the app's own class, for its AppInfo manager and handler
     * registry; JUnit builds a new test instance, and so reads this field again, for each test.
     */
    private final CLApplication app = (CLApplication) RuntimeEnvironment.getApplication();

    /**
     * setLength gives the file exactly size bytes without writing any content, so the APK that
     * sourceDir points at has the length the monitor is expected to report.
     */
    private void install(String pkg, String label, long size) throws Exception {
        File apk = new File(app.getCacheDir(), pkg + ".apk");
        try (RandomAccessFile f = new RandomAccessFile(apk, "rw")) {
            f.setLength(size);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        // Once registered, code that looks the package up by name sees this label and sourceDir.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** As the system delivers it, from API 26 to the receiver the app registers at start. */
    private Intent send(String action, String pkg) {
        // The data URI carries the package name in the package: scheme, as the system's package
        // broadcasts do.
        app.sendBroadcast(new Intent(action, Uri.parse("package:" + pkg)));
        // Delivery is queued on the main looper; without this idle the receiver would not have run
        // when the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the receiver started no activity, which theAppsOwnPackageIsIgnored
        // relies on; each call also takes that intent off the shadow's queue.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Throws if the id is missing from the layout or the view is not a TextView.
     */
    private static String text(ActivityController<?> c, int id) {
        return ((TextView) c.get().findViewById(id)).getText().toString();
    }

    /**
     * Skips the broadcast: it stores the AppInfo with the given size directly and opens the
     * install screen with the APP_INSTALL name, so each size band can be checked on its own.
     */
    private ActivityController<SmartMonitorActivity> installScreenFor(long size) {
        app.getAppInfoManager().setCurrentAppInfo(new AppInfo("com.example.a", "A", null, size, Intent.ACTION_PACKAGE_ADDED));
        Intent intent = new Intent(app, SmartMonitorActivity.class).putExtra("entrance_type", AdPlacement.APP_INSTALL.getName());
        return Robolectric.buildActivity(SmartMonitorActivity.class, intent).setup();
    }

    @Test
    public void packageBroadcastsOpenTheMonitorAndThePopupsClose() throws Exception {
        install("com.example.notes", "Demo Notes", 12L * MIB);
        Intent added = send(Intent.ACTION_PACKAGE_ADDED, "com.example.notes");
        // The receiver tags the started intent with the placement's getName value under
        // "entrance_type", the same extra installScreenFor sets by hand.
        assertEquals(AdPlacement.APP_INSTALL.getName(), added.getStringExtra("entrance_type"));
        ActivityController<SmartMonitorActivity> install = Robolectric.buildActivity(SmartMonitorActivity.class, added).setup();
        assertEquals("Demo Notes", text(install, R.id.f0));
        assertEquals(app.getString(R.string.fx), text(install, R.id.b0));
        assertEquals(app.getColor(R.color.ei), ((TextView) install.get().findViewById(R.id.b2)).getCurrentTextColor());
        // At 12 MiB the screen uses R.string.fx and R.color.ei;
        // sizeBandsPickTheirTextIconAndColour covers 30 MiB and 5 MiB.
        assertTrue(text(install, R.id.b1).startsWith("Size: 12"));
        install.get().findViewById(R.id.bx).performClick();
        assertTrue(install.get().isFinishing());

        Intent removed = send(Intent.ACTION_PACKAGE_REMOVED, "com.example.notes");
        assertEquals(AdPlacement.APP_UNINSTALL.getName(), removed.getStringExtra("entrance_type"));
        ActivityController<SmartMonitorActivity> uninstall = Robolectric.buildActivity(SmartMonitorActivity.class, removed).setup();
        // The uninstall screen has no view with id f0, unlike the install screen.
        assertNull(uninstall.get().findViewById(R.id.f0));
        uninstall.get().findViewById(R.id.bx).performClick();
        assertTrue(uninstall.get().isFinishing());

        // Screen on while not charging: the auto-clean popup, its animation, then the result.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        Intent autoClean = shadowOf(app).getNextStartedActivity();
        assertEquals(AutoCleanActivity.class.getName(), autoClean.getComponent().getClassName());
        ActivityController<AutoCleanActivity> clean = Robolectric.buildActivity(AutoCleanActivity.class, autoClean).setup();
        // The animation loads on a background thread, then plays for a second.
        for (int i = 0; i < 100 && clean.get().findViewById(R.id.g8).getVisibility() != View.GONE; i++) {
            // The real sleep lets the background loading thread make progress; idleFor then moves
            // the main looper's clock on by 100 ms so posted animation steps run, and 100 rounds
            // cap the real wait near 2 s.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.GONE, clean.get().findViewById(R.id.g8).getVisibility());
        assertEquals(View.VISIBLE, clean.get().findViewById(R.id.g9).getVisibility());
        View size = clean.get().findViewById(R.id.b8);
        // The size view may be hidden; if shown, its text must be digits, a dot, digits, then "MB"
        // and a trailing space, e.g. "12.34MB ".
        assertTrue(size.getVisibility() == View.GONE || text(clean, R.id.b8).matches("\\d+\\.\\d+MB "));
        final List<Integer> sent = new ArrayList<>();
        // A handler registered with the app records the what of every message it gets, which
        // captures what the close click sends.
        app.registerHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                sent.add(msg.what);
            }
        });
        clean.get().findViewById(R.id.bx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clean.get().isFinishing());
        // The close click must send both messages, whose what values are R.id.hr and R.id.hk.
        assertTrue(sent.contains(R.id.hr) && sent.contains(R.id.hk));

        // No ad to show (stand-in), or no type at all: CLAppActivity finishes at once.
        Intent closeAd = new Intent(app, CLAppActivity.class).putExtra("entrance_type", AdPlacement.AUTO_CLEAN_CLOSE.getKey());
        assertTrue(Robolectric.buildActivity(CLAppActivity.class, closeAd).setup().get().isFinishing());
        // Built with no intent at all, so there is no entrance type to read.
        assertTrue(Robolectric.buildActivity(CLAppActivity.class).setup().get().isFinishing());
    }

    @Test
    public void sizeBandsPickTheirTextIconAndColour() {
        // 30 MiB falls in the large band: R.string.fs with R.color.eg.
        ActivityController<SmartMonitorActivity> big = installScreenFor(30L * MIB);
        assertEquals(app.getString(R.string.fs), text(big, R.id.b0));
        assertEquals(app.getColor(R.color.eg), ((TextView) big.get().findViewById(R.id.b2)).getCurrentTextColor());
        Spanned line = (Spanned) ((TextView) big.get().findViewById(R.id.b2)).getText();
        ImageSpan[] icon = line.getSpans(0, line.length(), ImageSpan.class);
        assertEquals(1, icon.length);
        // Exactly one ImageSpan, starting seven characters before the end of the b2 text.
        assertEquals(line.length() - 7, line.getSpanStart(icon[0]));

        // 5 MiB falls in the small band: R.string.fv with R.color.eh.
        ActivityController<SmartMonitorActivity> small = installScreenFor(5L * MIB);
        assertEquals(app.getString(R.string.fv), text(small, R.id.b0));
        assertEquals(app.getColor(R.color.eh), ((TextView) small.get().findViewById(R.id.b2)).getCurrentTextColor());

        // Unknown size: the large band, without the size line.
        ActivityController<SmartMonitorActivity> unknown = installScreenFor(0);
        assertEquals(app.getString(R.string.fs), text(unknown, R.id.b0));
        assertEquals(View.GONE, unknown.get().findViewById(R.id.b1).getVisibility());
    }

    @Test
    public void theAppsOwnPackageIsIgnored() throws Exception {
        // No activity starts for either action when the package is the app's own.
        assertNull(send(Intent.ACTION_PACKAGE_ADDED, app.getPackageName()));
        assertNull(send(Intent.ACTION_PACKAGE_REMOVED, app.getPackageName()));
    }
}
