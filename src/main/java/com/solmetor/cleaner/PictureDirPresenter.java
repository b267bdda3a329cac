/*
 * Presents one image folder. initialize forwards selection events to the view. loadImages lists
 * the folder's images on a worker thread, and deleteSelected removes a set of paths on a worker
 * thread. Each result returns to the view through postToView.
 */
package com.solmetor.cleaner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * One folder of the picture manager (the "dirPath" extra): lists its images, passes the grid's
 * selection count on, and deletes the selected images.
 */
public class PictureDirPresenter extends BasePresenter<PictureDirView> {

    public PictureDirPresenter(LifecycleSource<LifecycleEvent> lifecycle) {
        super(lifecycle);
    }

    @Override
    public void initialize() {
        // SelectableImageAdapter posts one on every tap.
        subscribe(SelectionInfo.class, new EventConsumer<SelectionInfo>() {
            @Override
            public void accept(SelectionInfo info) {
                // The view receives each SelectionInfo unchanged; the presenter keeps no count of
                // its own.
                view.onSelectionCountChanged(info);
            }
        });
    }

    public void loadImages() {
        // The folder path is read from the activity's intent on the calling thread, before the
        // worker starts; a missing extra yields an empty list instead of an error.
        final String dirPath = view.getActivity().getIntent().getStringExtra("dirPath");
        runInBackground(new Runnable() {
            @Override
            public void run() {
                final List<ImageEntry> entries = new ArrayList<>();
                if (dirPath != null) {
                    for (File image : MediaFiles.list(new File(dirPath), MediaFiles.IMAGE)) {
                        entries.add(new ImageEntry(image.getPath()));
                    }
                }
                postToView(new Runnable() {
                    @Override
                    public void run() {
                        view.onFilesLoaded(entries);
                    }
                });
            }
        });
    }

    /** Deletes the images with these paths, then reports the ones that are gone. */
    public void deleteSelected(HashSet<String> selectedPaths) {
        // Copying lets the caller keep changing its selection while the worker deletes a fixed
        // snapshot.
        final HashSet<String> paths = new HashSet<>(selectedPaths);
        runInBackground(new Runnable() {
            @Override
            public void run() {
                final HashSet<String> removed = MediaFiles.delete(paths);
                postToView(new Runnable() {
                    @Override
                    public void run() {
                        view.onDeleteSuccess(removed);
                    }
                });
            }
        });
    }
}
