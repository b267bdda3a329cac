/*
 * AppManagerPresenter asks getActivity for a Context before loading, then calls showApps once the
 * sorted list is ready.
 */
package com.solmetor.cleaner;

import android.app.Activity;

import java.util.ArrayList;

/**
 * What AppManagerActivity shows for AppManagerPresenter: the user's installed apps, and a package
 * that was removed.
 */
public interface AppManagerView {

    Activity getActivity();

    void showApps(ArrayList<AppInfo> appInfos);

    void onPackageRemoved(String pkgName);
}
