package com.solmetor.cleaner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Video manager: finds the video files on external storage, keeps their total size in Prefs
 * "videoSize" (formatted) for the result screens, and deletes the selected files.
 */
public class VideoManagerPresenter extends BasePresenter<VideoManagerView> {
    private long totalSize;

    public VideoManagerPresenter(LifecycleSource<LifecycleEvent> lifecycle) {
        super(lifecycle);
    }

    @Override
    public void initialize() {
        // FileListAdapter posts one each time its header is bound.
        subscribe(FileSelectionState.class, new EventConsumer<FileSelectionState>() {
            @Override
            public void accept(FileSelectionState state) {
                view.updateDeleteButton(state);
            }
        });
    }

    public void loadVideos() {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                ArrayList<File> files = MediaFiles.find(MediaFiles.VIDEO);
                final ArrayList<FileEntry> videos = new ArrayList<>();
                for (File file : files) {
                    videos.add(new FileEntry(file.getPath()));
                }
                final long total = MediaFiles.totalSize(files);
                postToView(new Runnable() {
                    @Override
                    public void run() {
                        storeTotal(total);
                        view.showVideos(videos);
                    }
                });
            }
        });
    }

    /** Deletes the files with these paths, then reports the ones that are gone. */
    public void deleteFiles(HashSet<String> selectedPaths) {
        final HashSet<String> paths = new HashSet<>(selectedPaths);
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
        Prefs.getInstance().putString("videoSize", FileSizeFormatter.format(total).toString());
    }
}
