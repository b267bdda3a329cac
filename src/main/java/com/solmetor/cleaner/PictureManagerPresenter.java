/*
 * Scans external storage for images on a worker thread, groups them by parent folder and hands the
 * view one FileItem per folder. The total size is stored in Prefs on the main thread just before
 * the view is told, so code run from onPicturesLoaded already finds the new value.
 */
package com.solmetor.cleaner;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Picture manager: finds the folders on external storage that hold images, one FileItem each
 * (path: the folder; label: its first image, shown as the thumbnail; type: the number of images),
 * and keeps the images' total size in Prefs "imageFolders" (formatted) for the result screens.
 */
public class PictureManagerPresenter extends BasePresenter<PictureManagerView> {

    public PictureManagerPresenter(LifecycleSource<LifecycleEvent> lifecycle) {
        super(lifecycle);
    }

    @Override
    public void initialize() {
    }

    public void loadDirectories() {
        runInBackground(new Runnable() {
            @Override
            public void run() {
                ArrayList<File> images = MediaFiles.find(MediaFiles.IMAGE);
                // Sorted by path, so each folder's images come together and its first image leads.
                Map<String, List<File>> byFolder = new LinkedHashMap<>();
                for (File image : images) {
                    String folder = image.getParent();
                    if (!byFolder.containsKey(folder)) {
                        byFolder.put(folder, new ArrayList<File>());
                    }
                    byFolder.get(folder).add(image);
                }
                final ArrayList<FileItem> dirs = new ArrayList<>();
                for (Map.Entry<String, List<File>> entry : byFolder.entrySet()) {
                    FileItem item = new FileItem();
                    item.setPath(entry.getKey());
                    // Every group was created with an image added at once, so get(0) is always
                    // present.
                    item.setLabel(entry.getValue().get(0).getPath());
                    // The count goes into the type field: a folder with 12 images gets type 12.
                    item.setType(entry.getValue().size());
                    dirs.add(item);
                }
                // The total covers every image found and is summed before leaving the worker
                // thread.
                final long total = MediaFiles.totalSize(images);
                postToView(new Runnable() {
                    @Override
                    public void run() {
                        Prefs.getInstance().putString("imageFolders", FileSizeFormatter.format(total).toString());
                        view.onPicturesLoaded(dirs);
                    }
                });
            }
        });
    }
}
