/*
 * startScan fills the four groups and queues one task per group on a single worker thread, so
 * groups 0 to 3 are scanned in order. The tasks call back through ScanListener on the worker, and
 * every callback that touches the view posts to it. After the fourth onScanFinished, the whole
 * list is selected and the total is shown and stored in Prefs. cleanSelected cancels the scan,
 * stores what would remain and deletes files on the same worker.
 */
package com.solmetor.cleaner;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.phone.clean.tools.research.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Junk files screen: scans the external storage for the four junk groups (0 app caches, 1
 * obsolete APK files, 2 thumbnails, 3 log and temp files, as ListHolder indexes them), one
 * ScanTask a group, one after the other on a worker thread, and deletes what the user selected.
 */
public class CleanPresenter extends FeaturePresenter<CleanScanView> implements ScanListener {

    /** Total found by the last scan, in bytes, for loadCachedResults. */
    private static final String KEY_LAST_TOTAL = "junkFilesLastTotal";

    /**
     * One thread, so the scan tasks and the delete job run one at a time, in the order they were
     * queued.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final List<ScanTask> tasks = new ArrayList<>();
    /**
     * Holds the file waiting to be shown by the one progress post in flight, or null when no post
     * is pending.
     */
    private final AtomicReference<JunkFileInfo> pendingProgress = new AtomicReference<>();
    /**
     * Indexed by task type, so the order of the adds in startScan must match types 0 to 3.
     */
    private ArrayList<FileGroup> groups;
    /**
     * Counts onScanFinished posts; the scan is complete when this reaches tasks.size(), which is
     * four after one startScan.
     */
    private int finishedTasks;
    private long totalSize;

    public CleanPresenter(LifecycleSource<LifecycleEvent> lifecycle) {
        super(lifecycle);
    }

    @Override
    public void initialize() {
        subscribe(ItemSelectedEvent.class, new EventConsumer<ItemSelectedEvent>() {
            @Override
            public void accept(ItemSelectedEvent event) {
                view.onGroupToggled(event.isExpanded(), event.getGroupPosition());
            }
        });
        subscribe(TotalSizeEvent.class, new EventConsumer<TotalSizeEvent>() {
            @Override
            public void accept(TotalSizeEvent event) {
                view.onTotalSelected(event.getFormatSize(), event.getSize());
            }
        });
    }

    /**
     * Shows the four groups, loading, and scans them one after the other.
     */
    public void startScan() {
        Activity activity = view.getActivity();
        groups = new ArrayList<>();
        groups.add(new JunkGroup(activity.getString(R.string.junk_group_cache)));
        groups.add(new JunkGroup(activity.getString(R.string.junk_group_apk)));
        groups.add(new JunkGroup(activity.getString(R.string.junk_group_thumbnails)));
        groups.add(new JunkGroup(activity.getString(R.string.junk_group_logs)));
        view.showGroups(groups);

        // Apps' external data sits under Android/data of this root. The app cache task scans
        // there, and the file tasks skip it.
        File root = Environment.getExternalStorageDirectory();
        tasks.add(new AppCacheTask(this, new File(root, "Android/data")));
        tasks.add(new ObsoleteApkTask(this, root, activity.getPackageManager()));
        tasks.add(new ThumbnailTask(this, root));
        tasks.add(new LogFileTask(this, root));
        for (ScanTask task : tasks) {
            worker.execute(task);
        }
    }

    /**
     * Shows the total the last scan found until this scan has its own.
     */
    public void loadCachedResults() {
        // -1 marks a total that was never stored; a stored 0 is still shown.
        long lastTotal = Prefs.getInstance().getLong(KEY_LAST_TOTAL, -1);
        if (lastTotal >= 0) {
            view.showTotalSize(FileSizeFormatter.format(lastTotal));
        }
    }

    /**
     * Deletes the files of the selected children on the worker thread.
     */
    public void cleanSelected(List<FileGroup> groups) {
        // What the scan would still find was never selected, so it is neither cleaned nor counted.
        for (ScanTask task : tasks) {
            task.cancel();
        }
        final List<File> files = new ArrayList<>();
        long cleaned = 0;
        for (FileGroup group : groups) {
            for (JunkChild child : ((JunkGroup) group).getChildren()) {
                // Children without file info are skipped, both for deletion and for the sum.
                if (child.isSelected() && child.getFileInfo() != null) {
                    files.add(new File(child.getFileInfo().getPath()));
                    cleaned += child.getFileInfo().getSize();
                }
            }
        }
        // Example: the scan found 500 MB so far and the selection holds 200 MB, so 300 MB is
        // stored. totalSize covers only groups that have finished, and Math.max keeps the stored
        // value at 0 or more.
        Prefs.getInstance().putLong(KEY_LAST_TOTAL, Math.max(0, totalSize - cleaned));
        // Queued behind the scan tasks on the single worker, so deleting starts only after every
        // scan task has returned.
        worker.execute(new Runnable() {
            @Override
            public void run() {
                for (File file : files) {
                    delete(file);
                }
            }
        });
    }

    private static void delete(File file) {
        // null for a plain file or an unreadable directory; in that case only the file itself is
        // deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Runs last because File.delete removes a directory only once it is empty; failures are
        // not reported.
        file.delete();
    }

    @Override
    public void onScanStarted(ScanTask task) {
        // Every task that startScan creates is a RootScanTask, so the cast holds. The info is
        // built on the worker before posting.
        final JunkFileInfo root = new JunkFileInfo(((RootScanTask) task).root);
        postToView(new Runnable() {
            @Override
            public void run() {
                view.onScanStarted(root);
            }
        });
    }

    @Override
    public void onItemStarted(ScanTask task) {
    }

    @Override
    public void onScanProgress(ScanTask task) {
        // One post at a time: files met while it waits only replace the one it will show.
        if (pendingProgress.getAndSet(task.getCurrentFile()) == null) {
            postToView(new Runnable() {
                @Override
                public void run() {
                    view.onScanProgress(pendingProgress.getAndSet(null));
                }
            });
        }
    }

    @Override
    public void onItemScanned(final ScanTask task) {
        // Formatted on the worker, so the post shows the size as it was when this group reported.
        final String size = FileSizeFormatter.format(task.getTotalSize());
        postToView(new Runnable() {
            @Override
            public void run() {
                view.onGroupSizeChanged(task.getType(), size);
            }
        });
    }

    @Override
    public void onItemError(ScanTask task, int code, String message) {
        ErrorLogger.log(new Exception("Junk scan of group " + task.getType() + ": " + message));
    }

    @Override
    public void onScanCancelled(ScanTask task) {
    }

    /**
     * A group is done: its children are handed to the list, selected, then its state (group 0's
     * shows the selected size). After the last group the whole list is selected and the total
     * shown.
     */
    @Override
    public void onScanFinished(final ScanTask task) {
        postToView(new Runnable() {
            @Override
            public void run() {
                int type = task.getType();
                // type picks both the group and, below, the ListHolder slot that gets the
                // children.
                groups.get(type).setLoading(false);
                ArrayList<JunkChild> children = task.getResults();
                for (JunkChild child : children) {
                    child.setSelected(true);
                }
                ListHolder holder = new ListHolder();
                switch (type) {
                    case 0:
                        holder.setFirstList(children);
                        break;
                    case 1:
                        holder.setSecondList(children);
                        break;
                    case 2:
                        holder.setThirdList(children);
                        break;
                    // Type 3, and any other type, fills the fourth list.
                    default:
                        holder.setFourthList(children);
                        break;
                }
                view.showChildData(holder);
                view.updateSelectedState(type);
                totalSize += task.getTotalSize();
                finishedTasks++;
                // Only the post for the last group to finish does the wrap-up. For example, the
                // fourth call raises finishedTasks to 4, which equals tasks.size().
                if (finishedTasks == tasks.size()) {
                    view.selectAll();
                    view.showTotalSize(FileSizeFormatter.format(totalSize));
                    // This full total is what loadCachedResults shows next time, until
                    // cleanSelected replaces it.
                    Prefs.getInstance().putLong(KEY_LAST_TOTAL, totalSize);
                    view.onScanFinished();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling first makes the walks stop at their next isCancelled check. shutdown refuses
        // new jobs but still runs the queued ones, including a pending delete.
        for (ScanTask task : tasks) {
            task.cancel();
        }
        worker.shutdown();
    }

    /**
     * A scan of the files under a root; the root is what onScanStarted shows.
     */
    abstract static class RootScanTask extends ScanTask {
        final File root;

        RootScanTask(int type, ScanListener listener, File root) {
            super(type, listener);
            this.root = root;
        }
    }

    /**
     * Walks every file under the root, visiting each and keeping those it accepts.
     */
    abstract static class FileScanTask extends RootScanTask {

        FileScanTask(int type, ScanListener listener, File root) {
            super(type, listener, root);
        }

        @Override
        protected void scan() {
            walk(root);
        }

        private void walk(File dir) {
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                // Checked before each entry, so a cancel stops the walk within one file.
                if (isCancelled()) {
                    return;
                }
                if (file.isDirectory()) {
                    // App data belongs to the app cache group only.
                    if (!file.equals(new File(root, "Android/data"))) {
                        walk(file);
                    }
                } else {
                    visit(file);
                    if (accept(file)) {
                        found(new FileInfo(file));
                    }
                }
            }
        }

        abstract boolean accept(File file);

        static boolean inThumbnails(File file) {
            // Only the direct parent is checked, so a file in a subfolder of .thumbnails does not
            // count. Walked files always have a parent.
            return ".thumbnails".equalsIgnoreCase(file.getParentFile().getName());
        }
    }

    /**
     * Group 0: each app's cache folder on the external storage (Android/data/package/cache), one
     * child a package.
     */
    static class AppCacheTask extends RootScanTask {

        AppCacheTask(ScanListener listener, File dataDir) {
            super(0, listener, dataDir);
        }

        @Override
        protected void scan() {
            // root here is Android/data, so each entry is one package's folder.
            File[] packages = root.listFiles();
            if (packages == null) {
                return;
            }
            for (File packageDir : packages) {
                if (isCancelled()) {
                    return;
                }
                // Entries without a cache folder size to 0 and are skipped below.
                File cache = new File(packageDir, "cache");
                visit(cache);
                long size = sizeOf(cache);
                if (size > 0) {
                    // Example: com.example/cache holding files of 10 KB and 5 KB gives one child
                    // of 15 KB. Its path is the cache folder and its package is com.example.
                    found(new FileInfo(cache.getAbsolutePath(), size).setPackageName(packageDir.getName()));
                }
            }
        }

        private static long sizeOf(File file) {
            File[] children = file.listFiles();
            if (children == null) {
                // listFiles is null for a file or a missing path; a file counts its length, and
                // anything else counts 0.
                return file.isFile() ? file.length() : 0;
            }
            long size = 0;
            for (File child : children) {
                size += sizeOf(child);
            }
            return size;
        }
    }

    /**
     * Group 1: APK files whose app is installed at the same or a newer version, or that are not
     * a readable package at all.
     */
    static class ObsoleteApkTask extends FileScanTask {
        private final PackageManager packageManager;

        ObsoleteApkTask(ScanListener listener, File root, PackageManager packageManager) {
            super(1, listener, root);
            this.packageManager = packageManager;
        }

        @Override
        boolean accept(File file) {
            // Locale.US makes the lowercasing independent of the device language.
            if (!file.getName().toLowerCase(Locale.US).endsWith(".apk")) {
                return false;
            }
            PackageInfo archive = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), 0);
            if (archive == null) {
                // An APK that the package manager cannot parse counts as junk.
                return true;
            }
            try {
                PackageInfo installed = packageManager.getPackageInfo(archive.packageName, 0);
                // Example: an archive of version 5 counts as junk when version 7 is installed, but
                // not when version 3 is installed.
                return installed.versionCode >= archive.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                // An APK whose app is not installed is not counted as junk here.
                return false;
            }
        }
    }

    /**
     * Group 2: the cached thumbnails in .thumbnails folders.
     */
    static class ThumbnailTask extends FileScanTask {

        ThumbnailTask(ScanListener listener, File root) {
            super(2, listener, root);
        }

        @Override
        boolean accept(File file) {
            return inThumbnails(file);
        }
    }

    /**
     * Group 3: log and temp files.
     */
    static class LogFileTask extends FileScanTask {

        LogFileTask(ScanListener listener, File root) {
            super(3, listener, root);
        }

        @Override
        boolean accept(File file) {
            String name = file.getName().toLowerCase(Locale.US);
            // Files directly in a .thumbnails folder belong to group 2, so this keeps them out of
            // group 3. For example, notes.LOG matches, but .thumbnails/a.tmp does not.
            return !inThumbnails(file)
                    && (name.endsWith(".log") || name.endsWith(".tmp") || name.endsWith(".temp"));
        }
    }
}
