/*
 * Drives VideoManagerActivity under Robolectric against files that ManagerTesting creates, then
 * clicks rows, the header and the delete control. Each step is checked against the adapter's
 * items, the files on disk and the "videoSize" preference. Only video files are listed: the .mp3
 * never appears and is never deleted. Adapter position 0 is a header that shows the total selected
 * size, and the delete view (R.id.cs) is visible only while an entry is selected. Each test
 * destroys its activity controller at the end.
 */
package com.solmetor.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.phone.clean.tools.research.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Job: video manager (issue 16). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoManagerJobTest {

    private static RecyclerView start(VideoManagerActivity activity) throws Exception {
        final RecyclerView list = activity.findViewById(R.id.h3);
        // The adapter is attached only after the activity's load finishes, so the test polls for
        // it; the layout step then creates the view holders.
        ManagerTesting.waitUntil(() -> list.getAdapter() != null);
        ManagerTesting.layout(list);
        return list;
    }

    /** Adapter position 0 is the header, then the files. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the tests
        // call ManagerTesting.layout after every change before reading rows.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsVideosAndDeletesTheSelectedOne() throws Exception {
        // The two video sizes, 1500 and 2500, add up to the 4000 that the "videoSize" preference
        // must show; the 100-byte song is not counted.
        File a = ManagerTesting.file("Movies/a.mp4", 1500);
        File b = ManagerTesting.file("DCIM/b.3gp", 2500);
        File song = ManagerTesting.file("Music/song.mp3", 100);
        // Giving b a decodable frame lets its row load a bitmap thumbnail; without it the wait
        // below would never end.
        ShadowMediaMetadataRetriever.addFrame(b.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        ActivityController<VideoManagerActivity> controller = Robolectric.buildActivity(VideoManagerActivity.class).setup();
        final RecyclerView list = start(controller.get());
        final FileListAdapter adapter = (FileListAdapter) list.getAdapter();
        assertEquals(2, adapter.getItems().size());
        // The expected order puts b ahead of a, so row 1 is b and row 2 is a.
        assertEquals(b.getPath(), adapter.getItems().get(0).getPath());
        assertEquals("b.3gp", ((TextView) row(list, 1).findViewById(R.id.o_)).getText().toString());
        // The thumbnail is a frame of the video.
        ManagerTesting.waitUntil(() -> ((ImageView) row(list, 1).findViewById(R.id.eq)).getDrawable() != null);
        assertTrue(((ImageView) row(list, 1).findViewById(R.id.eq)).getDrawable() instanceof BitmapDrawable);
        assertEquals(FileSizeFormatter.format(4000).toString(), Prefs.getInstance().getString("videoSize"));

        View delete = controller.get().findViewById(R.id.cs);
        assertEquals(View.GONE, delete.getVisibility());
        // Row 2 holds a; clicking its R.id.fm view selects it, and that selection makes the delete
        // view appear.
        row(list, 2).findViewById(R.id.fm).performClick();
        ManagerTesting.layout(list);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Deletion happens only after the SweetAlert confirm button is pressed.
        ManagerTesting.pressDialog(cn.pedant.SweetAlert.R.id.confirm_button);
        // The delete finishes asynchronously, so the test waits for the item count to drop from 2
        // to 1.
        ManagerTesting.waitUntil(() -> adapter.getItems().size() == 1);
        ManagerTesting.layout(list);
        assertFalse(a.exists());
        assertTrue(b.exists());
        assertTrue(song.exists());
        assertEquals(View.GONE, delete.getVisibility());
        // Only b remains, so the stored size falls from 4000 to 2500.
        assertEquals(FileSizeFormatter.format(2500).toString(), Prefs.getInstance().getString("videoSize"));
        controller.destroy();
    }

    @Test
    public void headerSelectsAllAndShowsTheirTotalSize() throws Exception {
        ManagerTesting.file("Movies/a.mp4", 1500);
        ManagerTesting.file("Movies/b.mkv", 2500);
        ActivityController<VideoManagerActivity> controller = Robolectric.buildActivity(VideoManagerActivity.class).setup();
        RecyclerView list = start(controller.get());
        View delete = controller.get().findViewById(R.id.cs);

        // With nothing selected, a header click selects both entries and shows their 1500 + 2500 =
        // 4000 bytes.
        row(list, 0).performClick();
        ManagerTesting.layout(list);
        FileListAdapter adapter = (FileListAdapter) list.getAdapter();
        assertTrue(adapter.getItems().get(0).isSelected() && adapter.getItems().get(1).isSelected());
        assertEquals(FileSizeFormatter.format(4000).toString(),
                ((TextView) row(list, 0).findViewById(R.id.ov)).getText().toString());
        assertEquals(View.VISIBLE, delete.getVisibility());

        // A second header click, with all entries selected, clears them, empties the size text and
        // hides delete again.
        row(list, 0).performClick();
        ManagerTesting.layout(list);
        assertFalse(adapter.getItems().get(0).isSelected() || adapter.getItems().get(1).isSelected());
        assertEquals("", ((TextView) row(list, 0).findViewById(R.id.ov)).getText().toString());
        assertEquals(View.GONE, delete.getVisibility());

        // Selected one by one, the entries are all cleared again by the header.
        for (int position = 1; position <= 2; position++) {
            row(list, position).findViewById(R.id.fm).performClick();
            ManagerTesting.layout(list);
        }
        // The header clears all even when every entry was selected through its own row rather than
        // through the header.
        row(list, 0).performClick();
        ManagerTesting.layout(list);
        assertFalse(adapter.getItems().get(0).isSelected() || adapter.getItems().get(1).isSelected());
        controller.destroy();
    }
}
