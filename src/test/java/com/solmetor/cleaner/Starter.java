/*
 * Runs the app with no device: main hands Host to JUnitCore, whose Robolectric runner supplies the
 * Android environment, and exits 0 only when the run passes. Host.start first gives the emulated
 * device this machine's memory and disk figures, then resolves the app's launcher activity. Over
 * 40 rounds of 100 ms of looper time it follows each activity that the screen in front starts. The
 * last screen is drawn into a bitmap, written as PNG, and the text of its visible views printed in
 * tree order.
 */
package com.solmetor.cleaner;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Starts the app with Robolectric as its Android host: launches the MAIN/LAUNCHER activity, runs
 * the main looper and the activities it starts, then saves the screen in front to
 * target/start.png and prints the texts it shows. Run with the README's start command.
 */
public class Starter {

    public static void main(String[] args) {
        // JUnitCore runs the nested test class; each failure's stack trace goes to stderr.
        Result result = new JUnitCore().run(Host.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit code 1 on any failure lets a calling script detect it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * NATIVE graphics mode makes root.draw produce real pixels in the bitmap.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Host {

        @Test
        public void start() throws Exception {
            reportDevice();
            // setPackage limits the query to this app; the first match is used, and an empty
            // result would throw at get(0).
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launch, 0);
            launch.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
            ActivityController<? extends Activity> front = launchActivity(launch);
            // 40 rounds of 100 ms give 4 s of looper time; each round takes at most one newly
            // started activity, since getNextStartedActivity removes one intent per call.
            for (int i = 0; i < 40; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // Intents with no component are skipped, because launchActivity needs a class
                // name.
                if (next != null && next.getComponent() != null) {
                    // The screen behind goes to the background, or away if it finished.
                    front.pause().stop();
                    if (front.get().isFinishing()) {
                        front.destroy();
                    }
                    front = launchActivity(next);
                }
            }
            View root = front.get().getWindow().getDecorView();
            // ARGB_8888 at the decor view's size; createBitmap throws if either size is zero.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen in front: " + front.get().getClass().getName() + " (target/start.png)");
            printTexts(root);
        }

        /**
         * Like a device, the host reports its memory and its data partition: this machine's.
         */
        private static void reportDevice() throws Exception {
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
                // Lines look like "MemTotal:   16384 kB": the second field is in kB, so times 1024
                // gives bytes, 16384 kB becoming 16777216.
                String[] parts = line.split("\\s+");
                if (parts[0].equals("MemTotal:")) {
                    memory.totalMem = Long.parseLong(parts[1]) * 1024;
                } else if (parts[0].equals("MemAvailable:")) {
                    memory.availMem = Long.parseLong(parts[1]) * 1024;
                }
            }
            Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
            File disk = new File(".").getAbsoluteFile();
            // Sizes become counts of 4096-byte blocks cast to int: 500 GB, for example, is about
            // 122 million blocks.
            int block = 4096;
            ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (disk.getTotalSpace() / block),
                    (int) (disk.getFreeSpace() / block), (int) (disk.getUsableSpace() / block));
        }

        @SuppressWarnings("unchecked")
        private static ActivityController<? extends Activity> launchActivity(Intent intent) throws ClassNotFoundException {
            // Loads the activity class named in the component; the cast is unchecked because the
            // name could be any class.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        }

        private static void printTexts(View view) {
            // A hidden or gone view is skipped along with its whole subtree; empty texts are never
            // printed.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }
}
