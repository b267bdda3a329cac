/*
 * Walks the picture manager from end to end over PNG files written with ManagerTesting.file: the
 * folder grid, one folder's image grid with selection and delete, and the single-image viewer.
 * Every file holds the same byte array, so a folder's size total is the image count times its
 * length. The screens load their data off the main thread, so each step waits with
 * ManagerTesting.waitUntil and lays the grid out before it touches the children. Intents passed
 * between screens are read from the shadow activities and handed to the next activity by hand.
 */
package com.solmetor.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.phone.clean.tools.research.R;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Job: picture manager, folder grid and viewer (issue 15). */
@RunWith(RobolectricTestRunner.class)
public class PictureManagerJobTest {
    /**
     * One fixed image payload shared by every file; its length is the unit of the size total
     * checked below.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);

    /**
     * Writes PNG at the given relative path through ManagerTesting.file and returns the file.
     */
    private static File png(String path) throws Exception {
        return ManagerTesting.file(path, PNG);
    }

    /** Opens the folder's screen as the folder grid does, and waits for its images. */
    private static ActivityController<PictureDirShowActivity> openFolder(Intent intent) throws Exception {
        ActivityController<PictureDirShowActivity> controller =
                Robolectric.buildActivity(PictureDirShowActivity.class, intent).setup();
        final GridView grid = controller.get().findViewById(R.id.e8);
        // Blocks until the background load sets an adapter; before that the grid has nothing to
        // count or click.
        ManagerTesting.waitUntil(() -> grid.getAdapter() != null);
        // A GridView has no child views until it is measured and laid out, so tap and
        // performItemClick need this first.
        ManagerTesting.layout(grid);
        return controller;
    }

    private static void tap(GridView grid, int position) {
        // Clicking li toggles that image's selection, as the repeated taps in the second test
        // show; the grid is laid out again so the rebound children reflect the new state.
        grid.getChildAt(position).findViewById(R.id.li).performClick();
        ManagerTesting.layout(grid);
    }

    @Test
    public void listsFoldersDeletesSelectedImagesAndShowsOne() throws Exception {
        File[] camera = {png("DCIM/Camera/1.png"), png("DCIM/Camera/2.png"), png("DCIM/Camera/3.png")};
        png("Pictures/Shots/a.png");
        png("Pictures/Shots/b.png");
        ActivityController<PictureManagerActivity> manager = Robolectric.buildActivity(PictureManagerActivity.class).setup();
        final GridView folders = manager.get().findViewById(R.id.jx);
        ManagerTesting.waitUntil(() -> folders.getAdapter() != null);
        // Folders come back with Camera first, then Shots; getType equals each folder's image
        // count (3 and 2) and getLabel is the path of its first image.
        FileItem first = (FileItem) folders.getAdapter().getItem(0);
        FileItem second = (FileItem) folders.getAdapter().getItem(1);
        assertEquals("Camera", first.getFileName());
        assertEquals(3, first.getType());
        assertEquals(camera[0].getPath(), first.getLabel());
        assertEquals("Shots", second.getFileName());
        assertEquals(2, second.getType());
        // Five images in all, so the stored "imageFolders" text is the formatted size of 5 *
        // PNG.length bytes.
        assertEquals(FileSizeFormatter.format(5L * PNG.length).toString(), Prefs.getInstance().getString("imageFolders"));

        ManagerTesting.layout(folders);
        // Clicking kv in the first cell opens that folder, passing its directory path and name as
        // extras.
        folders.getChildAt(0).findViewById(R.id.kv).performClick();
        Intent open = shadowOf(manager.get()).getNextStartedActivity();
        assertEquals(camera[0].getParent(), open.getStringExtra("dirPath"));
        assertEquals("Camera", open.getStringExtra("dirName"));

        ActivityController<PictureDirShowActivity> folder = openFolder(open);
        final GridView grid = folder.get().findViewById(R.id.e8);
        assertEquals(3, grid.getAdapter().getCount());
        // Selects images 0 and 2, leaving camera[1] as the only file kept.
        tap(grid, 0);
        tap(grid, 2);
        folder.get().findViewById(R.id.o3).performClick();
        // Presses the confirm button of the dialog the delete click opened.
        ManagerTesting.pressDialog(cn.pedant.SweetAlert.R.id.confirm_button);
        // Deletion runs off the main thread; a count of one means the files are gone and the
        // adapter has been rebuilt.
        ManagerTesting.waitUntil(() -> grid.getAdapter().getCount() == 1);
        assertFalse(camera[0].exists());
        assertTrue(camera[1].exists());
        assertFalse(camera[2].exists());

        ManagerTesting.layout(grid);
        // Only camera[1] remains, so position 0 is that file.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent show = shadowOf(folder.get()).getNextStartedActivity();
        assertEquals(camera[1].getPath(), show.getStringExtra("detailShowPath"));
        PictureShowActivity viewer = Robolectric.buildActivity(PictureShowActivity.class, show).setup().get();
        View photo = viewer.findViewById(R.id.ln);
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point make one tap; idling 500 ms lets delayed
        // tap handling run, and after it the viewer is finishing.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(viewer.isFinishing());
        // Destroying the controllers tears the activities down before the next test.
        folder.destroy();
        manager.destroy();
    }

    @Test
    public void deleteLabelCountsTheSelectionAndCancelKeepsTheFiles() throws Exception {
        File a = png("Pictures/Shots/a.png");
        File b = png("Pictures/Shots/b.png");
        ActivityController<PictureDirShowActivity> folder = openFolder(
                new Intent().putExtra("dirPath", a.getParent()).putExtra("dirName", "Shots"));
        GridView grid = folder.get().findViewById(R.id.e8);
        TextView delete = folder.get().findViewById(R.id.o3);
        // With nothing selected the delete label does not take clicks.
        assertFalse(delete.isClickable());
        tap(grid, 0);
        tap(grid, 1);
        // The label shows the count as "Delete( n )", with spaces inside the brackets, and falls
        // back to plain "Delete" at zero.
        assertEquals("Delete( 2 )", delete.getText().toString());
        tap(grid, 1);
        assertEquals("Delete( 1 )", delete.getText().toString());
        tap(grid, 0);
        assertEquals("Delete", delete.getText().toString());
        assertFalse(delete.isClickable());

        tap(grid, 1);
        delete.performClick();
        // Cancelling the dialog keeps both files and the two-item adapter.
        ManagerTesting.pressDialog(cn.pedant.SweetAlert.R.id.cancel_button);
        assertTrue(a.exists());
        assertTrue(b.exists());
        assertEquals(2, grid.getAdapter().getCount());
        folder.destroy();
    }
}
