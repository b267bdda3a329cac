/*
 * Shared helpers for the managers' job tests. They write files under external storage, poll the
 * main looper while presenters work on their own threads, give views a phone-sized layout, and
 * press buttons of the dialog in front. All of them are static and hold no state between calls.
 */
package com.solmetor.cleaner;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** What the managers' job tests share: files on storage, waiting for the background work, dialogs. */
final class ManagerTesting {

    private ManagerTesting() {
    }

    /** A file of this many bytes at this path under external storage. */
    static File file(String path, int bytes) throws IOException {
        // The file is zero-filled, which suits tests that only care about size.
        return file(path, new byte[bytes]);
    }

    static File file(String path, byte[] content) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Parent directories are created first, so nested paths such as a/b/c.txt can be written
        // in one call.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    /** Runs the main looper until the condition holds (the presenters work on their own threads). */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Polls for at most 1000 rounds of 10 ms of real time. The final assertion fails the test
        // if the condition still does not hold.
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.call());
    }

    /** Lays a view out at phone size, so lists create their rows. */
    static void layout(View view) {
        // EXACTLY specs force 1080x1920 whatever the view asks for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Presses a button (confirm_button or cancel_button) of the SweetAlertDialog in front. */
    static void pressDialog(int buttonId) {
        // The button is looked up in the most recently shown dialog, which must still be showing.
        // The looper is idled afterwards so the click's handlers run.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(buttonId).performClick();
        ShadowLooper.idleMainLooper();
    }
}
