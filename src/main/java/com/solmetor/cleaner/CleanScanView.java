/*
 * Everything the junk screen needs from its view: the activity for strings and storage, the group
 * list, and the callbacks the presenter posts as the scan runs.
 */
package com.solmetor.cleaner;

import android.app.Activity;

import java.util.ArrayList;

/**
 * What JFilesCleanActivity shows for CleanPresenter: the four junk groups, the scan as it runs
 * (the file being scanned, each group's size, its children, its end), the total found and the
 * total selected.
 */
public interface CleanScanView {

    Activity getActivity();

    void showGroups(ArrayList<FileGroup> groups);

    void onGroupToggled(boolean isExpanded, int groupPosition);

    void selectAll();

    void updateSelectedState(int groupPosition);

    void showTotalSize(String size);

    void onScanStarted(JunkFileInfo info);

    /**
     * Receives only the latest file when several arrive between posts.
     */
    void onScanProgress(JunkFileInfo info);

    void onScanFinished();

    void onGroupSizeChanged(int groupPosition, String formatSize);

    void showChildData(ListHolder holder);

    void onTotalSelected(String formatSize, long selectedSize);
}
