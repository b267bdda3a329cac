/*
 * The picture manager screen's callbacks: getActivity for context, and the folder list once
 * scanning finishes.
 */
package com.solmetor.cleaner;

import android.app.Activity;

import java.util.ArrayList;

/**
 * What PictureManagerActivity shows for PictureManagerPresenter: the folders that hold images.
 */
public interface PictureManagerView {

    Activity getActivity();

    void onPicturesLoaded(ArrayList<FileItem> pictureDirs);
}
