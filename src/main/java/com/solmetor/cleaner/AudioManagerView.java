package com.solmetor.cleaner;

import android.app.Activity;

import com.solmetor.cleaner.bean.Music;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * What AudioManagerActivity shows for AudioManagerPresenter: the audio files, the delete button
 * for the check state, and the files deleted (by path).
 */
public interface AudioManagerView {

    Activity hasShortcut();

    void showMusic(ArrayList<Music> musics);

    void updateDeleteButton(CheckState checkModel);

    void onDeleteSuccess(HashSet<String> mCheckedIds);
}
