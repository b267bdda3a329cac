/*
 * Checks three pieces under Robolectric. The etap ad's inner listener handler is built
 * reflectively and fed callbacks to check how it stores the loaded ad and forwards calls. A
 * ReinstallCheckResponse event must reach the adtools module's checker and queue one message. The
 * angle indicator's arcs are recorded through an overriding Canvas for two position states. The
 * log list collects the names of listener methods the ad forwards.
 */
package com.solmetor.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The etap native ad, the reinstall check task and the angle indicator view. */
@RunWith(RobolectricTestRunner.class)
public class AdModulesTest {
    private final List<String> log = new ArrayList<>();

    /**
     * Looks the field up on the object's own class only, so the field has to be declared there
     * rather than in a superclass.
     */
    private static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * Shaped like the load result the handler reads: getAds() returns one item whose getName() is
     * expected back as the ad title.
     */
    public static class Container {
        public List<Object> getAds() {
            return Collections.singletonList(new AdItem());
        }
    }

    public static class AdItem {
        public String getName() {
            return "Cleaner Pro";
        }
    }

    /**
     * Used only to supply Method objects with the callback names and parameter types for
     * handler.invoke.
     */
    public interface EtapCallbacks {
        void onAdLoadFinish(Object ads);

        void onAdClicked();
    }

    @Test
    public void etapKeepsLoadedAdAndForwardsToListener() throws Throwable {
        EtapNativeAd ad = new EtapNativeAd("p1");
        // No ad SDK is on the test classpath, so load fails, and the message carries the placement
        // id "p1" after the text shown.
        AdException noSdk = assertThrows(AdException.class, ad::load);
        assertTrue(noSdk.getMessage().startsWith("bat p1"));
        // The private nested handler is built by reflection and bound to this ad.
        Constructor<?> ctor = Class.forName(EtapNativeAd.class.getName() + "$AdListenerHandler")
                .getDeclaredConstructor(EtapNativeAd.class);
        ctor.setAccessible(true);
        InvocationHandler handler = (InvocationHandler) ctor.newInstance(ad);
        Object[] loaded = {new Container()};
        // With no listener set yet, a load still stores the ad, as the title check shows.
        handler.invoke(null, EtapCallbacks.class.getMethod("onAdLoadFinish", Object.class), loaded);
        assertEquals("Cleaner Pro", ad.getTitle());

        // The proxy listener records each method name; the ternary returns null either way, which
        // suits void callbacks.
        setField(ad, "listener", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{NativeAdListener.class}, (p, m, args) -> log.add(m.getName()) ? null : null));
        handler.invoke(null, EtapCallbacks.class.getMethod("onAdLoadFinish", Object.class), loaded);
        handler.invoke(null, EtapCallbacks.class.getMethod("onAdClicked"), null);
        // Each callback is forwarded once, in the order invoked.
        assertEquals(Arrays.asList("onAdLoaded", "onAdClicked"), log);
        assertEquals("Cleaner Pro", ad.getTitle());
        // The icon URL throws even with an ad loaded.
        assertThrows(AdException.class, ad::getIconUrl);
        ad.destroy();
        // After destroy, the stored ad is gone and the title throws.
        assertThrows(AdException.class, ad::getTitle);
    }

    @Test
    public void reinstallResponseGoesToCheckerAndQueuesNextCheck() {
        // The test application is the ModuleManager, so the module and handler registered here are
        // the ones the task sees.
        ModuleManager manager = (ModuleManager) RuntimeEnvironment.getApplication();
        AdToolsModule tools = new AdToolsModule();
        manager.addModule("adtools_module", tools);
        List<Integer> whats = new ArrayList<>();
        manager.registerHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                whats.add(msg.what);
            }
        });
        ReinstallCheckResponse response = new ReinstallCheckResponse();
        new ReinstallCheckTask(manager, null).onEvent(new ModuleEvent(response));
        // Runs the messages posted to the main looper so the handler records them.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(response, tools.getReinstallChecker().getLastResponse());
        // Exactly one message is queued, and its what is the reinstall-check one.
        assertEquals(Collections.singletonList(MessageIds.Type.msg_receive_reinstall_check_info), whats);
    }

    @Test
    public void angleIndicatorDrawsArcsPerPositionState() {
        AngleIndicatorView view = new AngleIndicatorView(RuntimeEnvironment.getApplication());
        List<String> arcs = new ArrayList<>();
        Canvas canvas = new Canvas() {
            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean center, Paint paint) {
                arcs.add(String.format("%.0f,%.0f %.2f+%.2f w%.0f", oval.centerX(), oval.width(),
                        start, sweep, paint.getStrokeWidth()));
            }
        };
        // With no position state set, nothing is drawn.
        view.onDraw(canvas);
        assertTrue(arcs.isEmpty());
        view.setPositionState(1);
        view.onDraw(canvas);
        // Each entry is center x, oval width, start + sweep and stroke width; state 1 draws three
        // arcs 80, 120 and 100 wide.
        assertEquals(Arrays.asList("0,80 287.65+9.25 w20", "0,120 284.40+16.35 w20",
                "0,100 281.25+22.50 w20"), arcs);
        arcs.clear();
        view.setPositionState(2);
        view.onPageScrolled(1, 0.5f);
        view.onDraw(canvas);
        // State 2 after scrolling to page 1 at offset 0.5 moves the center to x 120 and adds 56.25
        // degrees to every start angle (343.90 - 287.65), while the sweeps stay the same.
        assertEquals(Arrays.asList("120,80 343.90+9.25 w20", "120,120 340.65+16.35 w20",
                "120,100 337.50+22.50 w20"), arcs);
    }
}
