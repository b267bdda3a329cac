/*
 * Callback contract the presenter uses to reach the activity, on top of the shared MediaView
 * methods.
 */
package com.solmetor.cleaner;

import android.app.Activity;

import java.util.ArrayList;

/**
 * What VideoManagerActivity shows for VideoManagerPresenter: the video files, the delete button
 * for the selection state, and the files deleted (by path).
 */
public interface VideoManagerView extends MediaManagerPresenter.MediaView {

    /**
     * Returns the Activity behind this view.
     */
    Activity getActivity();

    void showVideos(ArrayList<FileEntry> videos);

    void updateDeleteButton(FileSelectionState state);
}
