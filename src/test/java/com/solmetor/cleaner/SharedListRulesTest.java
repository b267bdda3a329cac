/*
 * Tests shared list parts directly, without their screens: positions in SectionedAdapter,
 * selection and memory totals in ProcessAdapter with the OptimizeState events it posts, and the
 * timed feature flag in FeaturePresenter. Adapters are built over hand-made data. Where views are
 * needed, they are bound into a RecyclerView that settle() lays out at 1080 by 1920 after idling
 * the main looper, so posted events have arrived before the checks.
 */
package com.solmetor.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.phone.clean.tools.research.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Rules of the shared parts that the screens' tests do not reach on their own: the sectioned
 * list's positions, the header's select-all state, and a feature's start flag expiring.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedListRulesTest {

    /** Two groups: group 0 with header, 2 children and footer; group 1 without header, 3 children. */
    @Test
    public void sectionedPositionsFollowHeadersChildrenAndFooters() {
        // An anonymous adapter with a null constructor argument is enough here, since only
        // position arithmetic and view types are used.
        SectionedAdapter adapter = new SectionedAdapter(null) {
            public int getGroupCount() { return 2; }
            public int getItemCount(int g) { return g == 0 ? 2 : 3; }
            public boolean isHeaderVisible(int g) { return g == 0; }
            public int getHeaderLayoutId(int g) { return R.layout.bh; }
            public int getFooterLayoutId(int g) { return R.layout.cj; }
            public int getChildLayoutId(int g) { return R.layout.bq; }
            public void bindHeaderViewHolder(SectionViewHolder h, int g) { }
            public void bindFooterViewHolder(SectionViewHolder h, int g) { }
            public void bindChildViewHolder(SectionViewHolder h, int g, int c) { }
        };
        // Group 0 gives a header, 2 children and a footer (4); group 1 gives 3 children and a
        // footer (4); 8 in all.
        assertEquals(8, adapter.getItemCount());
        int[] groups = {0, 0, 0, 0, 1, 1, 1, 1};
        // -1 marks a header or footer; children are numbered from 0 within their own group.
        int[] children = {-1, 0, 1, -1, 0, 1, 2, -1};
        for (int p = 0; p < groups.length; p++) {
            assertEquals(groups[p], adapter.getGroupPositionForPosition(p));
            assertEquals(children[p], adapter.getChildPositionForPosition(groups[p], p));
        }
        // Past the last item the group lookup gives -1.
        assertEquals(-1, adapter.getGroupPositionForPosition(8));
        // The view type is the layout id of the header, child or footer at that position.
        assertEquals(R.layout.bh, adapter.getItemViewType(0));
        assertEquals(R.layout.bq, adapter.getItemViewType(4));
        assertEquals(R.layout.cj, adapter.getItemViewType(7));
    }

    @Test
    public void headerPostsOptimizeStateAndSelectsAll() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ProcessInfo> processes = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            ProcessInfo info = new ProcessInfo("com.example.p" + i, 100 + i, 10000 + i);
            info.setAppName("P" + i);
            // Memories of 1, 2 and 3 MiB; getSelectedMemorySize reports in MiB, so selecting all
            // gives 1 + 2 + 3 = 6.0.
            info.setMemory(i * 1024L * 1024L);
            processes.add(info);
        }
        final List<OptimizeState> states = new ArrayList<>();
        EventBus.Subscription subscription = EventBus.getDefault().toObservable(OptimizeState.class)
                .subscribe(new EventConsumer<OptimizeState>() {
                    @Override
                    public void accept(OptimizeState value) {
                        states.add(value);
                    }
                });
        ProcessAdapter adapter = new ProcessAdapter(activity, processes, "Running");
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setAllSelected(true);
        // Settling lets the OptimizeState posted by setAllSelected arrive and binds the rows that
        // are clicked next.
        settle(list);
        OptimizeState last = states.get(states.size() - 1);
        assertTrue(last.hasGroupSelected());
        assertEquals(6.0, adapter.getSelectedMemorySize(), 1e-9);

        // One child deselected: some selected, and its memory leaves the total.
        list.getChildAt(2).findViewById(R.id.kr).performClick();
        settle(list);
        last = states.get(states.size() - 1);
        assertTrue(!last.hasGroupSelected() && last.hasChildSelected());
        assertEquals(4.0, adapter.getSelectedMemorySize(), 1e-9);
        assertEquals(2, adapter.getSelectedPaths().size());

        // The header box, enabled only while the selection is partial, clears every entry.
        View box = list.getChildAt(0).findViewById(R.id.f9);
        assertTrue(box.isEnabled());
        box.performClick();
        settle(list);
        last = states.get(states.size() - 1);
        // After the box click neither the group nor any child is selected.
        assertFalse(last.hasGroupSelected() || last.hasChildSelected());
        assertEquals(0.0, adapter.getSelectedMemorySize(), 1e-9);
        subscription.dispose();
    }

    @Test
    public void featureFlagSetOnStartAndClearedAfterInterval() {
        // initialize does nothing, since the presenter is used only for recordFeature.
        FeaturePresenter<Object> presenter = new FeaturePresenter<Object>(null) {
            @Override
            public void initialize() {
            }
        };
        // Stores the cooler flag as true; the later step backdates its start time, which is kept
        // under "cpuCoolerIntercalTime".
        presenter.recordFeature(FeaturePresenter.FEATURE_COOLER);
        assertTrue(Prefs.getInstance().getBoolean("cpuCoolerIntercal", false));

        // Within the interval the flag stays.
        FeaturePresenter.expireFeatureFlags();
        assertTrue(Prefs.getInstance().getBoolean("cpuCoolerIntercal", false));

        // Started one interval ago: cleared, so the next visit scans again.
        Prefs.getInstance().putLong("cpuCoolerIntercalTime",
                System.currentTimeMillis() - FeaturePresenter.FEATURE_INTERVAL_MS);
        FeaturePresenter.expireFeatureFlags();
        assertFalse(Prefs.getInstance().getBoolean("cpuCoolerIntercal", false));
    }

    /**
     * Idles the main looper first so posted events and updates land, then measures and lays out at
     * a fixed 1080 by 1920 so getChildAt finds bound rows.
     */
    private static void settle(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
