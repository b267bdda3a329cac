/*
 * Adapts the shared media-manager presenter to videos: it passes the base class the video kind and
 * the size key, turns each File given to toEntry into a FileEntry by its path, sends the entries
 * to the view's showVideos, and passes selection-state events on to the view's delete button.
 */
package com.solmetor.cleaner;

import java.io.File;
import java.util.ArrayList;

/**
 * Video manager: finds the video files on external storage, keeps their total size in Prefs
 * "videoSize" (formatted) for the result screens, and deletes the selected files.
 */
public class VideoManagerPresenter extends MediaManagerPresenter<VideoManagerView, FileEntry> {

    public VideoManagerPresenter(LifecycleSource<LifecycleEvent> lifecycle) {
        super(lifecycle, MediaFiles.VIDEO, "videoSize");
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

    @Override
    protected FileEntry toEntry(File file) {
        return new FileEntry(file.getPath());
    }

    @Override
    protected void showEntries(ArrayList<FileEntry> entries) {
        view.showVideos(entries);
    }
}
