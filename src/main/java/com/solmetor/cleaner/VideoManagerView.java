package com.solmetor.cleaner;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * What VideoManagerActivity shows for VideoManagerPresenter: the video files, the delete button
 * for the selection state, and the files deleted (by path).
 */
public interface VideoManagerView {

    Activity hasShortcut();

    void showVideos(ArrayList<FileEntry> videos);

    void updateDeleteButton(FileSelectionState state);

    void onDeleteSuccess(HashSet<String> deletedPaths);
}
