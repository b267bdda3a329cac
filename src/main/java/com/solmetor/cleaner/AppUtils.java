/*
 * Each public method goes through getInfo, which turns a missing package into null, so a caller
 * gets null or 0 instead of an exception. Name and icon are loaded through the PackageManager;
 * size is the length of the APK file on disk.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Name, icon and size of an installed package. Each answers null (or 0) for a package that is not
 * installed.
 */
public class AppUtils {

    public static String getAppName(Context context, String packageName) {
        ApplicationInfo info = getInfo(context, packageName);
        // loadLabel gives a CharSequence; String.valueOf turns it into a String.
        return info == null ? null : String.valueOf(info.loadLabel(context.getPackageManager()));
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        ApplicationInfo info = getInfo(context, packageName);
        return info == null ? null : info.loadIcon(context.getPackageManager());
    }

    /**
     * Size in bytes of the package's APK file.
     */
    public static long getAppSize(Context context, String packageName) {
        ApplicationInfo info = getInfo(context, packageName);
        // A package without a sourceDir answers 0, like one that is not installed; otherwise only
        // the base APK at sourceDir is measured, so split APKs, data and cache are not counted.
        if (info == null || info.sourceDir == null) {
            return 0;
        }
        return new File(info.sourceDir).length();
    }

    /**
     * Flags 0 asks for no extra metadata; NameNotFoundException is the not-installed case that the
     * public methods turn into null or 0.
     */
    private static ApplicationInfo getInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
