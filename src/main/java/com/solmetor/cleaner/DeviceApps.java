/*
 * Builds two lists for the cleaner screens from the platform's managers. The first holds the
 * running processes, each resolved to its installed app for a label and icon and measured by its
 * proportional set size. The second holds the user's installed packages with label, icon, first
 * install time and package file size. Both methods skip any entry whose package is this app or
 * carries the system flag, and neither keeps state, so each call queries the managers afresh.
 */
package com.solmetor.cleaner;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Debug;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's running processes and the user's installed apps, for the booster, cooler and
 * battery screens. Both leave out this app itself and system apps. Slow: call off the main thread.
 */
public final class DeviceApps {

    /**
     * No instances: both methods are static.
     */
    private DeviceApps() {
    }

    /**
     * The running processes, each with its app's name and icon (the process name and the default
     * icon when no installed app matches) and its memory in bytes (proportional set size).
     */
    public static ArrayList<ProcessInfo> getRunningProcesses(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        ArrayList<ProcessInfo> result = new ArrayList<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return result;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // The first package in the process's list names its app; a process without one falls
            // back to its process name up to the first colon, so "com.example.app:remote" gives
            // "com.example.app".
            String packageName = process.pkgList != null && process.pkgList.length > 0
                    ? process.pkgList[0] : process.processName.split(":")[0];
            if (packageName.equals(context.getPackageName())) {
                continue;
            }
            ProcessInfo info = new ProcessInfo(process.processName, process.pid, process.uid);
            try {
                ApplicationInfo app = pm.getApplicationInfo(packageName, 0);
                // A system app is dropped here, after its info is built, so it never reaches the
                // result.
                if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                info.setAppName(app.loadLabel(pm).toString());
                info.setIcon(app.loadIcon(pm));
            } catch (PackageManager.NameNotFoundException e) {
                info.setAppName(process.processName);
                info.setIcon(pm.getDefaultActivityIcon());
            }
            info.setMemory(readMemory(am, process.pid));
            result.add(info);
        }
        return result;
    }

    /**
     * Asks for one pid's memory and converts its total PSS from kilobytes to bytes, e.g. 20480 KB
     * gives 20971520; no answer gives 0.
     */
    private static long readMemory(ActivityManager am, int pid) {
        Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[]{pid});
        if (infos == null || infos.length == 0 || infos[0] == null) {
            return 0;
        }
        return infos[0].getTotalPss() * 1024L;
    }

    /**
     * The user's installed apps with name, icon, package, install time and size in bytes (the
     * size of the installed package file).
     */
    public static ArrayList<AppInfo> getUserApps(Context context) {
        PackageManager pm = context.getPackageManager();
        ArrayList<AppInfo> result = new ArrayList<>();
        for (PackageInfo pkg : pm.getInstalledPackages(0)) {
            ApplicationInfo app = pkg.applicationInfo;
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || pkg.packageName.equals(context.getPackageName())) {
                continue;
            }
            // The size is the length of the package's source file, and 0 when the application
            // names none.
            result.add(new AppInfo()
                    .setPackageInfo(pkg)
                    .setSystem(false)
                    .setPackageName(pkg.packageName)
                    .setName(app.loadLabel(pm).toString())
                    .setIcon(app.loadIcon(pm))
                    .setInstallTime(pkg.firstInstallTime)
                    .setSize(app.sourceDir == null ? 0 : new File(app.sourceDir).length()));
        }
        return result;
    }
}
