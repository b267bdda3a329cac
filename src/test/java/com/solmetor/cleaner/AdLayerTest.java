package com.solmetor.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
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

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    private final List<String> log = new ArrayList<>();

    private static Category category(List<CategoryItem> items) {
        return new Category(1) {
            @Override
            public List<CategoryItem> getItems() {
                return items;
            }
        };
    }

    private static List<CategoryItem> items(String... ids) {
        List<CategoryItem> list = new ArrayList<>();
        for (String id : ids) list.add(new CategoryItem(id));
        return list;
    }

    private static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private TaskStep step(String id, boolean failPrepare) {
        return new TaskStep(id, "step " + id) {
            @Override
            public void prepare() throws TaskException {
                if (failPrepare) throw new TaskException("no " + id);
            }

            @Override
            public void start(StepListener listener) {
                log.add("start " + id);
            }
        };
    }

    @Test
    public void applyKeyTakesKeyThenOrganicThenDefaultPerSetting() {
        Category c = category(null);
        c.applyKey("x");
        assertEquals(24, c.getTextSize());
        assertEquals(1, c.getMaxLines());
        assertEquals(6f, c.getPadding(), 0f);
        assertTrue(c.isEnabled());
        c.setTextSize("organic", 18);
        c.setMaxLines("x", 3);
        c.setMaxLines("organic", 2);
        c.setEnabled("organic", false);
        c.applyKey("x");
        assertEquals(18, c.getTextSize());
        assertEquals(3, c.getMaxLines());
        assertFalse(c.isEnabled());
        c.applyKey("");
        assertEquals(2, c.getMaxLines());
    }

    @Test
    public void setItemsFlagsIdsAndKeepsEarlierFlags() {
        ExtendedCategory extended = new ExtendedCategory(2) {
            @Override
            public List<CategoryItem> getItems() {
                return items("mp");
            }

            @Override
            public List<CategoryItem> getExtraItems() {
                return Collections.singletonList(new TaggedCategoryItem("am_new", "t"));
            }
        };
        CategoryFlags flags = new CategoryFlags();
        flags.setItems(Arrays.asList(null, category(null), extended, category(items("mj", "fb"))));
        assertTrue(flags.hasAm());
        assertTrue(flags.hasFb());
        assertFalse(flags.hasMp());
        flags.setItems(Collections.singletonList(category(items("mp"))));
        assertTrue(flags.hasMp());
        assertTrue(flags.hasAm());
    }

    @Test
    public void failedStepHandsOverToNextAndLastEndsGroup() throws Exception {
        SequentialTaskGroup group = new SequentialTaskGroup(3);
        TaskStep a = step("a", false), b = step("b", true), c = step("c", false);
        group.setItems(Arrays.asList(a, b, c));
        setField(group, "listener", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{TaskGroupListener.class}, (p, m, args) -> {
                    log.add(m.getName() + (m.getName().equals("onStepError") ? " " + args[0] : ""));
                    return null;
                }));
        group.onStepError(a, 1, "x");
        group.onStepError(step("z", false), 1, "x");
        group.onStepError(b, 1, "x");
        group.onStepError(c, 1, "x");
        assertEquals(Arrays.asList("onStepError a", "onStepError z", "start a", "onStepError b",
                "start c", "onStepError c", "onGroupEnded"), log);
        assertEquals(3, group.getItems().size());
    }

    @Test
    public void registryKeepsOneSingletonHolder() {
        ComponentRegistry registry = new ComponentRegistry();
        assertSame(registry.getSingletonHolder(), registry.getSingletonHolder());
        assertNotSame(registry.getSingletonHolder(), new ComponentRegistry().getSingletonHolder());
    }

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

    public interface EtapCallbacks {
        void onAdLoadFinish(Object ads);

        void onAdClicked();
    }

    @Test
    public void etapProxyForwardsToListenerAndNoAdThrows() throws Throwable {
        EtapNativeAd ad = new EtapNativeAd("p1");
        AdException noSdk = assertThrows(AdException.class, ad::load);
        assertTrue(noSdk.getMessage().startsWith("bat p1"));
        Constructor<?> ctor = Class.forName(EtapNativeAd.class.getName() + "$AdListenerHandler")
                .getDeclaredConstructor(EtapNativeAd.class);
        ctor.setAccessible(true);
        InvocationHandler handler = (InvocationHandler) ctor.newInstance(ad);
        Object[] loaded = {new Container()};
        handler.invoke(null, EtapCallbacks.class.getMethod("onAdLoadFinish", Object.class), loaded);
        assertThrows(AdException.class, ad::getTitle);

        setField(ad, "listener", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{NativeAdListener.class}, (p, m, args) -> log.add(m.getName()) ? null : null));
        handler.invoke(null, EtapCallbacks.class.getMethod("onAdLoadFinish", Object.class), loaded);
        handler.invoke(null, EtapCallbacks.class.getMethod("onAdClicked"), null);
        assertEquals(Arrays.asList("onAdLoaded", "onAdClicked"), log);
        assertEquals("Cleaner Pro", ad.getTitle());
        assertThrows(AdException.class, ad::getIconUrl);
        ad.destroy();
        assertThrows(AdException.class, ad::getTitle);
    }

    @Test
    public void reinstallResponseGoesToCheckerAndQueuesNextCheck() {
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
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(response, tools.getReinstallChecker().getLastResponse());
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
        view.onDraw(canvas);
        assertTrue(arcs.isEmpty());
        view.setPositionState(1);
        view.onDraw(canvas);
        assertEquals(Arrays.asList("0,80 287.65+9.25 w20", "0,120 284.40+16.35 w20",
                "0,100 281.25+22.50 w20"), arcs);
        arcs.clear();
        view.setPositionState(2);
        view.onPageScrolled(1, 0.5f);
        view.onDraw(canvas);
        assertEquals(Arrays.asList("120,80 343.90+9.25 w20", "120,120 340.65+16.35 w20",
                "120,100 337.50+22.50 w20"), arcs);
    }
}
