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
import java.util.HashSet;

/**
 * Audio manager: finds the audio files on external storage, keeps their total size in Prefs
 * "audioSize" (formatted) for the result screens, deletes the checked files and opens a file in
 * the player the system picks.
 */
public class AudioManagerPresenter extends BasePresenter<AudioManagerView> {
    private long totalSize;

    public AudioManagerPresenter(LifecycleSource<LifecycleEvent> lifecycle) {
        super(lifecycle);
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
        runInBackground(new Runnable() {
            @Override
            public void run() {
                ArrayList<File> files = MediaFiles.find(MediaFiles.AUDIO);
                final ArrayList<Music> musics = new ArrayList<>();
                for (File file : files) {
                    musics.add(new Music(file.getName(), file.getPath(), file.length()));
                }
                final long total = MediaFiles.totalSize(files);
                postToView(new Runnable() {
                    @Override
                    public void run() {
                        storeTotal(total);
                        view.showMusic(musics);
                    }
                });
            }
        });
    }

    /** Deletes the files with these paths, then reports the ones that are gone. */
    public void deleteFiles(HashSet<String> checkedIds) {
        final HashSet<String> paths = new HashSet<>(checkedIds);
        runInBackground(new Runnable() {
            @Override
            public void run() {
                long before = MediaFiles.sizeOf(paths);
                final HashSet<String> removed = MediaFiles.delete(paths);
                final long freed = before - MediaFiles.sizeOf(paths);
                postToView(new Runnable() {
                    @Override
                    public void run() {
                        storeTotal(totalSize - freed);
                        view.onDeleteSuccess(removed);
                    }
                });
            }
        });
    }

    private void storeTotal(long total) {
        totalSize = total;
        Prefs.getInstance().putString("audioSize", FileSizeFormatter.format(total).toString());
    }

    /** Opens the file with ACTION_VIEW and its audio type, through this app's file provider. */
    public void openFile(String path) {
        Activity activity = view.hasShortcut();
        File file = new File(path);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MediaFiles.extension(file));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(contentUri(activity, file), type != null ? type : "audio/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    /** The provider is declared in the manifest under the package name plus ".fileprovider". */
    static Uri contentUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
