/*
 * Runs the junk-files screen end to end on Robolectric storage. scan() writes one file of each
 * junk kind and one ordinary file, opens JFilesCleanActivity and waits until no group is still
 * loading. The tests then check the group order, the selection totals shown on the screen,
 * cleaning and the result view. They reuse MemoryBoosterTest's waitFor and playAnimation to let
 * the screen's background work and animations finish.
 */
package com.solmetor.cleaner;

import static com.solmetor.cleaner.MemoryBoosterTest.playAnimation;
import static com.solmetor.cleaner.MemoryBoosterTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.phone.clean.tools.research.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JunkFilesTest {

    /**
     * Each test writes its files under the shadow external storage directory. The fields keep
     * those files so the assertions can check which ones survive a clean.
     */
    private final File root = Environment.getExternalStorageDirectory();
    private File cache, apk, thumbnail, log, notes;

    @Test
    public void cleanDeletesTheSelectedJunkAndKeepsTheRest() throws IOException {
        JFilesCleanActivity screen = scan();
        JunkListAdapter adapter = (JunkListAdapter) screen.mListView.getExpandableListAdapter();
        // Groups come in a fixed order: app cache (known by package), apk, thumbnail, then log.
        // Each holds exactly one child, which child() asserts.
        assertEquals("com.example.alpha", child(adapter, 0).getFileInfo().getPackageName());
        assertEquals(apk.getPath(), child(adapter, 1).getFileInfo().getPath());
        assertEquals(thumbnail.getPath(), child(adapter, 2).getFileInfo().getPath());
        assertEquals(log.getPath(), child(adapter, 3).getFileInfo().getPath());
        // The total is 1000 + 500 + 1000 + 500 = 3000 bytes. The 300-byte notes file is not junk
        // and is never counted, and everything starts out selected.
        assertEquals(size(3000), screen.mScanFilesSize.getText().toString());
        assertEquals(size(3000), screen.tvSelectedSize.getText().toString());

        // Unticking the log row's check removes its 500 bytes, so 2500 bytes stay selected.
        adapter.getChildView(3, 0, true, null, screen.mListView).findViewById(R.id.kr).performClick();
        assertEquals(size(2500), screen.tvSelectedSize.getText().toString());
        screen.tvOptimize.performClick();

        // Cleaning deletes files off the main thread, so the test polls until the three selected
        // files are gone.
        waitFor(() -> !cache.exists() && !apk.exists() && !thumbnail.exists());
        assertTrue(log.exists());
        assertTrue(notes.exists());
        // A finished clean stores this flag as true.
        assertTrue(Prefs.getInstance().getBoolean("junkFilesIntercal", false));
        playAnimation();
        // The result text reports only the bytes that were selected, here 2500.
        assertEquals("Cleaned " + size(2500), screen.tvCleaned.getText().toString());
        assertEquals(View.VISIBLE, screen.llResultFiles.getVisibility());
    }

    @Test
    public void groupCheckPushesToItsChildrenAndTheSelectedTotal() throws IOException {
        JFilesCleanActivity screen = scan();
        JunkListAdapter adapter = (JunkListAdapter) screen.mListView.getExpandableListAdapter();
        // Group 2 holds the 1000-byte thumbnail.
        View group = adapter.getGroupView(2, false, null, screen.mListView);

        // The group check pushes its state to its children: one click deselects the thumbnail
        // (3000 - 1000 = 2000), and a second click reselects it.
        group.findViewById(R.id.ks).performClick();
        assertFalse(child(adapter, 2).isSelected());
        assertEquals(size(2000), screen.tvSelectedSize.getText().toString());

        group.findViewById(R.id.ks).performClick();
        assertTrue(child(adapter, 2).isSelected());
        assertEquals(size(3000), screen.tvSelectedSize.getText().toString());

        // A row recycled for a child with no file info no longer shows or toggles the one before.
        View row = adapter.getChildView(3, 0, true, null, screen.mListView);
        // A child with null file info is added after the row was first built for child 0. Binding
        // child 1 into that same row must clear the name and must keep the check from acting on
        // child 0. The total stays 3000.
        adapter.getGroupItem(3).addChild(new JunkChild(3, null));
        adapter.getChildView(3, 1, true, row, screen.mListView).findViewById(R.id.kr).performClick();
        assertTrue(adapter.getGroupItem(3).getChild(0).isSelected());
        assertEquals("", ((TextView) row.findViewById(R.id.og)).getText().toString());
        assertEquals(size(3000), screen.tvSelectedSize.getText().toString());
    }

    @Test
    public void resultModeShowsTheResultWithoutScanning() {
        // With this extra the screen opens straight into its result view, with no list adapter and
        // no cleaned-size line.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JFilesCleanActivity.class)
                .putExtra("junkFilesResult", true);
        JFilesCleanActivity screen = Robolectric.buildActivity(JFilesCleanActivity.class, intent).setup().get();
        playAnimation();
        assertNull(screen.mListView.getExpandableListAdapter());
        assertEquals(View.VISIBLE, screen.llResultFiles.getVisibility());
        assertEquals(View.GONE, screen.tvCleaned.getVisibility());
    }

    /** One file of each junk kind and one that is not junk, then a finished scan. */
    private JFilesCleanActivity scan() throws IOException {
        cache = write("Android/data/com.example.alpha/cache/data.bin", 1000);
        apk = write("Download/old.apk", 500);
        thumbnail = write("DCIM/.thumbnails/1.jpg", 1000);
        log = write("logs/app.log", 500);
        notes = write("Documents/notes.txt", 300);
        JFilesCleanActivity screen = Robolectric.buildActivity(JFilesCleanActivity.class).setup().get();
        // Finished means that no group reports loading. This lambda reads the adapter, so it
        // relies on the adapter already being set when setup() returns.
        waitFor(() -> {
            for (FileGroup group : ((JunkListAdapter) screen.mListView.getExpandableListAdapter()).getGroups()) {
                if (group.isLoading()) {
                    return false;
                }
            }
            return true;
        });
        return screen;
    }

    /**
     * Files are zero-filled; only their size and path matter to the scan.
     */
    private File write(String path, int size) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private static JunkChild child(JunkListAdapter adapter, int group) {
        List<JunkChild> children = adapter.getGroupItem(group).getChildren();
        assertEquals(1, children.size());
        return children.get(0);
    }

    /**
     * Uses the same formatter as the screen, so the expected text matches its units and rounding.
     */
    private static String size(long bytes) {
        return FileSizeFormatter.format(bytes);
    }
}
