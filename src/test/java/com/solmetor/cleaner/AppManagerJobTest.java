/*
 * Runs AppManagerActivity against a package manager seeded with two user apps and one system app.
 * The tests check that the list holds only user apps in name order, that a removal broadcast drops
 * the matching row and ignores unknown packages, and that a row's uninstall button starts
 * ACTION_DELETE for that row's package.
 */
package com.solmetor.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.phone.clean.tools.research.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

/** Job: app manager (issue 13). */
@RunWith(RobolectricTestRunner.class)
public class AppManagerJobTest {
    private ShadowPackageManager packages;

    @Before
    public void installPackages() {
        packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Installed as Zed, Settings, Alpha, an order that differs from the Alpha, Zed order the
        // list must show.
        install("com.example.zed", "Zed", false);
        install("com.android.settings", "Settings", true);
        install("com.example.alpha", "Alpha", false);
    }

    private void install(String packageName, String label, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        // Only the Settings package gets FLAG_SYSTEM.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        packages.installPackage(info);
    }

    private static RecyclerView start(ActivityController<AppManagerActivity> controller) throws Exception {
        final RecyclerView list = controller.setup().get().findViewById(R.id.k9);
        // The test waits until the activity has set an adapter and then lays the list out, so that
        // rows and view holders exist.
        ManagerTesting.waitUntil(() -> list.getAdapter() != null);
        ManagerTesting.layout(list);
        return list;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (AppInfo app : ((AppListAdapter) list.getAdapter()).getData()) {
            names.add(app.getName());
        }
        return names;
    }

    @Test
    public void listsTheDevicesAppsAndDropsARemovedOne() throws Exception {
        ActivityController<AppManagerActivity> controller = Robolectric.buildActivity(AppManagerActivity.class);
        RecyclerView list = start(controller);
        assertEquals(List.of("Alpha", "Zed"), names(list));
        // Two rows: one for each user app.
        assertEquals(2, list.getChildCount());

        // The package leaves the package manager before its broadcast goes out.
        packages.removePackage("com.example.zed");
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.zed")));
        // A package the list does not hold changes nothing.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.other")));
        // Delivers both broadcasts and any main-thread work they post.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Alpha"), names(list));
        controller.destroy();
    }

    @Test
    public void leavesSystemAppsOutAndUninstallsTheRowsPackage() throws Exception {
        ActivityController<AppManagerActivity> controller = Robolectric.buildActivity(AppManagerActivity.class);
        RecyclerView list = start(controller);
        // Settings is installed, as a system app, so the list leaves it out.
        assertEquals(ApplicationInfo.FLAG_SYSTEM, RuntimeEnvironment.getApplication().getPackageManager()
                .getApplicationInfo("com.android.settings", 0).flags & ApplicationInfo.FLAG_SYSTEM);
        assertFalse(names(list).contains("Settings"));
        // Position 1 is Zed, so the uninstall request must name com.example.zed.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.app_uninstall).performClick();
        Intent uninstall = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals(Uri.parse("package:com.example.zed"), uninstall.getData());
        controller.destroy();
    }
}
