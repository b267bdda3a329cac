/*
 * Callbacks the folder screen implements: the presenter reads the intent through getActivity and
 * sends loaded images, selection changes and deleted paths back.
 */
package com.solmetor.cleaner;

import android.app.Activity;

import java.util.HashSet;
import java.util.List;

/**
 * What PictureDirShowActivity shows for PictureDirPresenter: the folder's images, the selection
 * count, and the images deleted (by path).
 */
public interface PictureDirView {

    Activity getActivity();

    void onFilesLoaded(List<ImageEntry> files);

    void onSelectionCountChanged(SelectionInfo selection);

    void onDeleteSuccess(HashSet<String> deletedPaths);
}
