/*
 * Exercises how a Category picks each display setting for a key, how CategoryFlags gathers item
 * ids from a list of categories, how SequentialTaskGroup hands over between steps on error or
 * finish, and whether ComponentRegistry keeps one holder. Steps and a proxied group listener both
 * write into the shared log, so one assertion can check the exact interleaving of listener calls
 * and step starts.
 */
package com.solmetor.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Categories, their flags, the sequential task group and the component registry. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTasksTest {
    private final List<String> log = new ArrayList<>();

    /**
     * Overrides getItems so the test decides the items, null included; the constructor id is
     * always 1.
     */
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

    /**
     * Looks the field up on the object's own class only, so inherited fields are out of reach;
     * used here to plant the group's listener directly.
     */
    private static void setField(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * prepare throws TaskException when failPrepare is set, and start only logs, so the group's
     * hand-over shows in the log without doing any work.
     */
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
        // Trace: with nothing set, the defaults are text size 24, 1 line, padding 6 and enabled;
        // afterwards key x takes its own maxLines 3 but text size 18 and disabled from organic,
        // and the empty key falls back to organic's 2.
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
        // Null entries and a category with null items are passed over; the extended category flags
        // am from its extra item, while its own "mp" item leaves hasMp false.
        flags.setItems(Arrays.asList(null, category(null), extended, category(items("mj", "fb"))));
        assertTrue(flags.hasAm());
        assertTrue(flags.hasFb());
        assertFalse(flags.hasMp());
        // A second call adds mp and keeps am, so flags accumulate across calls.
        flags.setItems(Collections.singletonList(category(items("mp"))));
        assertTrue(flags.hasMp());
        assertTrue(flags.hasAm());
    }

    @Test
    public void stepHandsOverToNextAndLastEndsGroup() throws Exception {
        SequentialTaskGroup group = new SequentialTaskGroup(3);
        TaskStep a = step("a", false), b = step("b", true), c = step("c", false);
        group.setItems(Arrays.asList(a, b, c));
        // Logs each listener method's name, plus its first argument for onStepError, and returns
        // null for the void methods.
        setField(group, "listener", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{TaskGroupListener.class}, (p, m, args) -> {
                    log.add(m.getName() + (m.getName().equals("onStepError") ? " " + args[0] : ""));
                    return null;
                }));
        // Trace: an error on a hands over to b, whose failing prepare is reported as its own
        // error, so c starts; z is not in the group and hands over to the first step, a; an error
        // on the last step, c, ends the group. Finishing b starts c, and finishing c ends the
        // group.
        group.onStepError(a, 1, "x");
        group.onStepError(step("z", false), 1, "x");
        group.onStepError(c, 1, "x");
        group.onStepFinished(b);
        group.onStepFinished(c);
        assertEquals(Arrays.asList("onStepError a", "onStepError b", "start c", "onStepError z",
                "start a", "onStepError c", "onGroupEnded", "onStepFinished", "start c",
                "onStepFinished", "onGroupEnded"), log);
        assertEquals(3, group.getItems().size());
    }

    @Test
    public void registryKeepsOneSingletonHolder() {
        ComponentRegistry registry = new ComponentRegistry();
        // Repeated calls on one registry return the same holder, and each registry has its own.
        assertSame(registry.getSingletonHolder(), registry.getSingletonHolder());
        assertNotSame(registry.getSingletonHolder(), new ComponentRegistry().getSingletonHolder());
    }
}
