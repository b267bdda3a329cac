/*
 * Holds one installed app's details for listing and selection: package name, label, icon, size,
 * install time, whether it is a system app, and an optional action string. Chainable setters fill
 * it in step by step, and the selected flag tracks the user's choice in a list. Sorting goes
 * through compareTo, which puts user apps before system apps and orders each group by name.
 */
package com.solmetor.cleaner;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

public class AppInfo implements Comparable {
    private PackageInfo packageInfo;
    private boolean system;
    private Drawable icon;
    private String name;
    private String packageName;
    private long size;
    private long installTime;
    /**
     * Public and also reached through isSelected and setSelected; both read and write the same
     * flag.
     */
    public boolean selected;
    /**
     * Set only by the constructors; no setter changes it later.
     */
    private String action;

    public AppInfo() {
    }

    /**
     * A package that a broadcast with this action named.
     */
    public AppInfo(String packageName, String action) {
        this.packageName = packageName;
        this.action = action;
    }

    /**
     * Chains to the two-argument constructor, so packageName and action are set before name, icon
     * and size; system and installTime keep their defaults of false and 0.
     */
    public AppInfo(String packageName, String name, Drawable icon, long size, String action) {
        this(packageName, action);
        this.name = name;
        this.icon = icon;
        this.size = size;
    }

    public String getAction() {
        return action;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Casts without checking, so passing anything but an AppInfo throws ClassCastException;
        // this lets Collections.sort order a list of AppInfo by compareForSort.
        return compareForSort((AppInfo) o);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Setters return this so calls can be chained, e.g. new AppInfo().setName(n).setSize(s).
     */
    public AppInfo setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
        return this;
    }

    public boolean isSystem() {
        return system;
    }

    public AppInfo setSystem(boolean system) {
        this.system = system;
        return this;
    }

    public Drawable getIcon() {
        return icon;
    }

    public AppInfo setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public String getName() {
        return name;
    }

    public AppInfo setName(String name) {
        this.name = name;
        return this;
    }

    public long getSize() {
        return size;
    }

    public AppInfo setSize(long size) {
        this.size = size;
        return this;
    }

    public long getInstallTime() {
        return installTime;
    }

    public AppInfo setInstallTime(long installTime) {
        this.installTime = installTime;
        return this;
    }

    public String getPackageName() {
        return packageName;
    }

    public AppInfo setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }


    @Override
    public String toString() {
        // Leaves out action and selected.
        return "AppInfo{" +
                "mPackageInfo=" + packageInfo +
                ", mIsSystem=" + system +
                ", mDrawable=" + icon +
                ", mName='" + name + '\'' +
                ", mPackageName='" + packageName + '\'' +
                ", mSize=" + size +
                ", mInstallTime=" + installTime +
                '}';
    }

    /**
     * User apps sort before system apps; within each group apps are ordered by name.
     */
    public int compareForSort(@NonNull AppInfo another) {
        // When both apps are in the same group, the order falls back to String.compareTo on names,
        // which throws NullPointerException if either name is null. Example: user app "Zoo"
        // compared with system app "App" reaches the -1 branch, so "Zoo" still sorts first.
        if (this.isSystem() && another.isSystem() || !this.isSystem() && !another.isSystem()) {
            return this.getName().compareTo(another.getName());
        } else if (this.isSystem() && !another.isSystem()) {
            return 1;
        } else if (!this.isSystem() && another.isSystem()) {
            return -1;
        } else {
            return 0;
        }
    }
}
