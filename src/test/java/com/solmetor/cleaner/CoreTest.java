/*
 * Checks two pieces of app infrastructure: lifecycle bindings on CLAppActivity, which complete on
 * the event they were bound to, and the application's event fan-out, which posts each event to
 * every handler registered at send time through the main looper.
 */
package com.solmetor.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.phone.clean.tools.research.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Test
    public void bindingsCompleteOnTheirEndEvent() {
        ActivityController<CLAppActivity> controller = Robolectric.buildActivity(CLAppActivity.class,
                new Intent().putExtra("entrance_type", AdPlacement.SWIPE_CLOSE.getKey()));
        CLAppActivity activity = controller.create().start().resume().get();
        // No ad arrives from the ad manager stand-in, so the screen finishes at once.
        assertTrue(activity.isFinishing());

        // Bound while resumed, so pausing completes it; the DESTROY binding stays open through
        // pause and completes only after stop and destroy. A finishing activity is not yet
        // destroyed, so bindings made after finish still follow the controller's events.
        LifecycleBinding<Object> whileResumed = activity.bindToLifecycle();
        LifecycleBinding<Object> untilDestroy = activity.bindUntilEvent(LifecycleEvent.DESTROY);
        controller.pause();
        assertTrue(whileResumed.isCompleted());
        assertFalse(untilDestroy.isCompleted());
        controller.stop().destroy();
        assertTrue(untilDestroy.isCompleted());
    }

    @Test
    public void appMessageReachesEveryRegisteredHandlerUntilUnregistered() {
        CLApplication app = (CLApplication) RuntimeEnvironment.getApplication();
        final List<String> received = new ArrayList<>();
        Handler first = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add("first:" + msg.what);
            }
        };
        Handler second = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add("second:" + msg.what);
            }
        };
        app.registerHandler(first);
        app.registerHandler(second);
        app.sendEvent(R.id.hk);
        // Unregistering before the idle still lets first receive hk, because that message was
        // queued at send time; only the later hr skips first.
        app.unregisterHandler(first);
        shadowOf(Looper.getMainLooper()).idle();
        app.sendEvent(R.id.hr);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> expected = new ArrayList<>();
        expected.add("first:" + R.id.hk);
        expected.add("second:" + R.id.hk);
        expected.add("second:" + R.id.hr);
        assertEquals(expected, received);
    }
}
