/*
 * Runs AudioManagerActivity over audio and non-audio files made by ManagerTesting. check() taps a
 * row's checkbox and lays the list out again. The tests cover three things: the listed files and
 * the total size stored under the "audioSize" pref; deleting the checked files through the confirm
 * dialog; and the delete button, which is visible only while at least one row is checked and
 * deletes nothing if the dialog is cancelled.
 */
package com.solmetor.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.phone.clean.tools.research.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job: audio manager (issue 14). */
@RunWith(RobolectricTestRunner.class)
public class AudioManagerJobTest {

    private static RecyclerView start(AudioManagerActivity activity) throws Exception {
        final RecyclerView list = activity.findViewById(R.id.h3);
        ManagerTesting.waitUntil(() -> list.getAdapter() != null);
        ManagerTesting.layout(list);
        return list;
    }

    private static void check(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.kr).performClick();
        // Laying the list out again applies the row's new checked state before the next click or
        // check.
        ManagerTesting.layout(list);
    }

    @Test
    public void listsAudioFilesDeletesTheCheckedOnesAndOpensAFile() throws Exception {
        File a = ManagerTesting.file("Music/a.mp3", 1000);
        File b = ManagerTesting.file("Music/b.wav", 2000);
        File c = ManagerTesting.file("Ringtones/c.ogg", 3000);
        // A non-audio file: it is never listed and must survive the delete.
        File text = ManagerTesting.file("Music/notes.txt", 10);
        ActivityController<AudioManagerActivity> controller = Robolectric.buildActivity(AudioManagerActivity.class).setup();
        RecyclerView list = start(controller.get());
        final MusicListAdapter adapter = (MusicListAdapter) list.getAdapter();
        // Three rows: the audio files in both Music and Ringtones, but not notes.txt.
        assertEquals(3, adapter.getItemCount());
        assertEquals("a.mp3", adapter.getData().get(0).getName());
        // The stored size is the formatted total, 1000 + 2000 + 3000 = 6000.
        assertEquals(FileSizeFormatter.format(6000).toString(), Prefs.getInstance().getString("audioSize"));

        check(list, 0);
        check(list, 1);
        // The delete button opens a confirmation dialog, and the files go only after the confirm
        // button is pressed.
        controller.get().findViewById(R.id.cs).performClick();
        ManagerTesting.pressDialog(cn.pedant.SweetAlert.R.id.confirm_button);
        // The test waits for the list to shrink to the one unchecked file.
        ManagerTesting.waitUntil(() -> adapter.getItemCount() == 1);
        assertFalse(a.exists());
        assertFalse(b.exists());
        assertTrue(c.exists());
        assertTrue(text.exists());
        // The total now counts only c.ogg: 3000.
        assertEquals(FileSizeFormatter.format(3000).toString(), Prefs.getInstance().getString("audioSize"));

        ManagerTesting.layout(list);
        // After the delete, position 0 is c.ogg, and tapping it opens a viewer on a content URI
        // with an audio type.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getType(), open.getType().startsWith("audio/"));
        assertEquals("content", open.getData().getScheme());
        assertTrue(open.getData().getPath().endsWith("/Ringtones/c.ogg"));
        controller.destroy();
    }

    @Test
    public void deleteButtonFollowsTheChecksAndCancelDeletesNothing() throws Exception {
        File a = ManagerTesting.file("Music/a.mp3", 1000);
        File b = ManagerTesting.file("Music/b.mp3", 1000);
        ActivityController<AudioManagerActivity> controller = Robolectric.buildActivity(AudioManagerActivity.class).setup();
        RecyclerView list = start(controller.get());
        View delete = controller.get().findViewById(R.id.cs);
        // Hidden while nothing is checked, shown after one check, hidden again once that check is
        // undone.
        assertEquals(View.GONE, delete.getVisibility());
        check(list, 0);
        assertEquals(View.VISIBLE, delete.getVisibility());
        check(list, 0);
        assertEquals(View.GONE, delete.getVisibility());
        // Checks rows 0 and 1 so that the cancel path has two files it could have deleted.
        check(list, 0);
        check(list, 1);
        assertEquals(View.VISIBLE, delete.getVisibility());

        delete.performClick();
        // Cancelling leaves both files on disk and both rows in the list.
        ManagerTesting.pressDialog(cn.pedant.SweetAlert.R.id.cancel_button);
        assertTrue(a.exists());
        assertTrue(b.exists());
        assertEquals(2, list.getAdapter().getItemCount());
        controller.destroy();
    }
}
