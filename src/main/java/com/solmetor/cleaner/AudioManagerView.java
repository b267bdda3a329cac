/*
 * Adds to MediaView the activity that openFile starts from, the list of Music entries, and the
 * button state for each CheckState.
 */
package com.solmetor.cleaner;

import android.app.Activity;

import com.solmetor.cleaner.bean.Music;

import java.util.ArrayList;

/**
 * What AudioManagerActivity shows for AudioManagerPresenter: the audio files, the delete button
 * for the check state, and the files deleted (by path).
 */
public interface AudioManagerView extends MediaManagerPresenter.MediaView {

    Activity getActivity();

    void showMusic(ArrayList<Music> musics);

    void updateDeleteButton(CheckState checkModel);
}
