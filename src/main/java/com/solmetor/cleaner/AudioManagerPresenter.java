/*
 * loadMusic runs the base class's loadFiles, which calls toEntry for each file found and
 * showEntries with the result. initialize forwards every CheckState to the delete button. openFile
 * builds a content Uri for a path so that another app can play it.
 */
package com.solmetor.cleaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.solmetor.cleaner.bean.Music;

import java.io.File;
import java.util.ArrayList;

/**
 * Audio manager: finds the audio files on external storage, keeps their total size in Prefs
 * "audioSize" (formatted) for the result screens, deletes the checked files and opens a file in
 * the player the system picks.
 */
public class AudioManagerPresenter extends MediaManagerPresenter<AudioManagerView, Music> {

    public AudioManagerPresenter(LifecycleSource<LifecycleEvent> lifecycle) {
        // MediaFiles.AUDIO selects which files the base presenter collects; it also finds, sizes
        // and deletes them, while this class only turns each file into a Music.
        super(lifecycle, MediaFiles.AUDIO, "audioSize");
    }

    @Override
    public void initialize() {
        // MusicListAdapter posts one on every change of the checks.
        subscribe(CheckState.class, new EventConsumer<CheckState>() {
            @Override
            public void accept(CheckState state) {
                view.updateDeleteButton(state);
            }
        });
    }

    public void loadMusic() {
        loadFiles();
    }

    @Override
    protected Music toEntry(File file) {
        // Name, full path and byte length are read from the file when the entry is made.
        return new Music(file.getName(), file.getPath(), file.length());
    }

    @Override
    protected void showEntries(ArrayList<Music> entries) {
        view.showMusic(entries);
    }

    /** Opens the file with ACTION_VIEW and its audio type, through this app's file provider. */
    public void openFile(String path) {
        Activity activity = view.getActivity();
        File file = new File(path);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MediaFiles.extension(file));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(contentUri(activity, file), type != null ? type : "audio/*");
        // Lets the app that opens the content Uri read it; without the grant, the receiving app
        // cannot read a file provider Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /** The provider is declared in the manifest under the package name plus ".fileprovider". */
    static Uri contentUri(Context context, File file) {
        // getUriForFile throws IllegalArgumentException for a file outside the paths the provider
        // shares.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
