/*
 * Checks three widget helpers. ViewFinder failures must name both the missing or mistyped id and
 * the caller's field description. OnViewClickListener must drop a repeat click until the main
 * looper runs its pending work. BatteryStateView's scan must report FINISHED through ScanCallback
 * exactly once, after about three seconds of looper time, unless stopped first. The main looper is
 * advanced by hand with idle and idleFor, so posted work runs only when the test asks for it.
 */
package com.solmetor.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.BatteryStateView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void bindingFailuresNameTheField() {
        FrameLayout root = new FrameLayout(context);
        TextView title = new TextView(context);
        title.setId(R.id.title_bar_title);
        root.addView(title);
        try {
            // R.id.ba is not in the tree, so the message must carry that id's entry name 'ba'
            // along with the description.
            ViewFinder.findRequiredView(root, R.id.ba, "field 'tvOptimize' and method 'onViewClicked'");
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("'ba'"));
            assertTrue(e.getMessage(), e.getMessage().contains("field 'tvOptimize' and method 'onViewClicked'"));
        }
        try {
            // The view under R.id.title_bar_title is a TextView, so the ImageView cast fails, and
            // the ClassCastException must be kept as the cause.
            ViewFinder.findRequiredViewAsType(root, R.id.title_bar_title, "field 'ivSwipe'", ImageView.class);
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("field 'ivSwipe'"));
            assertTrue(e.getMessage(), e.getMessage().contains("expected ImageView, found TextView"));
            assertTrue(e.getCause() instanceof ClassCastException);
        }
    }

    @Test
    public void secondClickInTheSameFrameIsDropped() {
        final int[] clicks = {0};
        View button = new View(context);
        button.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                clicks[0]++;
            }
        });
        button.performClick();
        // This click arrives before the looper runs, so it is dropped and the count stays at 1.
        button.performClick();
        assertEquals(1, clicks[0]);
        // Running the queued main-thread work lets clicks through again, so the next click counts.
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void batteryScanCallsBackAtItsEndUnlessStopped() {
        final List<ScanState> results = new ArrayList<>();
        ScanCallback callback = new ScanCallback() {
            @Override
            public void onScanFinished(ScanState result) {
                results.add(result);
            }
        };
        BatteryStateView view = new BatteryStateView(context);
        view.startScan(35, false, callback);
        // Stopping the scan before its three seconds pass must cancel the pending callback, so no
        // result arrives.
        view.stopScan();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(results.isEmpty());

        view.startScan(35, false, callback);
        // startScan never reports synchronously; the single FINISHED result comes only after the
        // looper advances three seconds.
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, results.size());
        assertEquals(ScanState.FINISHED, results.get(0));
    }
}
