/*
 * Feeds the home screen from three kinds of sources. refreshCards samples RAM, internal storage
 * and whether any user apps exist on a background thread, then posts the rounded GB figures back
 * through the window's decor view. updateBadges, trackLaunch and checkFirstRun read and write
 * launch bookkeeping in Prefs. checkFirstRun depends on the count that trackLaunch keeps. If
 * trackLaunch runs before it on each launch, feedback comes on the third launch; if it runs after,
 * on the fourth.
 */
package com.solmetor.cleaner;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;

import com.phone.clean.tools.research.R;

/**
 * The home screen's presenter: reads the device's memory, storage and user apps off the main
 * thread and hands them to the screen on it; keeps the launch count, the first run and the
 * trigger badge in Prefs.
 */
public class MainPresenter extends FeaturePresenter<StatusListener> {

    /** The launch on which the screen is asked to show the rating dialog, once. */
    static final int FEEDBACK_LAUNCH = 3;
    /**
     * Binary gigabyte, 2^30 bytes, so 1 GB here is 1,073,741,824 bytes.
     */
    private static final double GB = 1024d * 1024d * 1024d;

    /**
     * The application context, taken once in the constructor and used for system services and the
     * app lookup off the main thread.
     */
    private final Context context;
    /**
     * Per instance: a new presenter, as after the activity is re-created, counts again.
     */
    private boolean launchTracked;

    public MainPresenter(MainActivity activity) {
        super(activity);
        this.context = activity.getApplicationContext();
    }

    /**
     * Left empty: all work starts from the public methods below.
     */
    @Override
    public void initialize() {
    }

    /**
     * Reads RAM (used, total), internal storage (total, used) and whether the user has any apps,
     * then calls onMemoryRatio, onMemoryChanged and onAppInfoListChanged on the main thread.
     */
    public void refreshCards() {
        // Delivered through the window's view: it runs once the window is laid out, so the pager's
        // fragments, which listen for these figures, exist by then.
        final View window = view.getActivity().getWindow().getDecorView();
        runInBackground(new Runnable() {
            @Override
            public void run() {
                // All three readings run on the background thread; only the final view calls go
                // through window.post.
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(memory);
                final double memTotal = toGb(memory.totalMem);
                // Used memory is total minus available; 8 GB total with 3 GB available gives 5.0.
                final double memUsed = toGb(memory.totalMem - memory.availMem);

                StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
                // Block count times block size gives bytes; the long variants keep large volumes
                // from overflowing int.
                long total = stat.getBlockCountLong() * stat.getBlockSizeLong();
                // Available blocks are the ones apps may use, so used storage also includes any
                // blocks reserved for the system.
                long free = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
                final double storeTotal = toGb(total);
                final double storeUsed = toGb(total - free);

                final boolean noApps = DeviceApps.getUserApps(context).isEmpty();
                window.post(new Runnable() {
                    @Override
                    public void run() {
                        // view can be null by the time this runs; the figures are then dropped.
                        if (view == null) {
                            return;
                        }
                        // The argument orders differ: the ratio takes used then total, the storage
                        // call takes total then used.
                        view.onMemoryRatio(memUsed, memTotal);
                        view.onMemoryChanged(storeTotal, storeUsed);
                        view.onAppInfoListChanged(noApps);
                    }
                });
            }
        });
    }

    /** Bytes to GB, one decimal. */
    private static double toGb(long bytes) {
        // Rounds to one decimal: 2.46 GB becomes 24.6, rounds to 25 and divides back to 2.5.
        return Math.round(bytes / GB * 10) / 10d;
    }

    /** The drawer's red trigger badge shows until the trigger screen has been opened once. */
    public void updateBadges() {
        if (view == null) {
            return;
        }
        View badge = view.getActivity().findViewById(R.id.oi);
        // A layout without the badge view leaves nothing to update.
        if (badge != null) {
            boolean seen = Prefs.getInstance().getBoolean("isFirstClickTrigger", false);
            // INVISIBLE keeps the badge's space in the layout, so the drawer row does not shift
            // when it hides.
            badge.setVisibility(seen ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** Counts one launch per home screen instance, however often it comes back to the front. */
    public void trackLaunch() {
        if (launchTracked) {
            return;
        }
        launchTracked = true;
        // Read-modify-write of the stored count; the first tracked launch stores 1.
        Prefs.getInstance().putInt("launchCount", Prefs.getInstance().getInt("launchCount", 0) + 1);
        Prefs.getInstance().putLong("lastLaunchTime", System.currentTimeMillis());
    }

    /**
     * Marks the first run with its time. On a later run, from the FEEDBACK_LAUNCH-th launch on,
     * asks the screen once to request feedback.
     */
    public void checkFirstRun() {
        // The default is true, so a fresh install takes this branch once and never asks for
        // feedback on that run.
        if (Prefs.getInstance().getBoolean("isFirstRun", true)) {
            Prefs.getInstance().putBoolean("isFirstRun", false);
            Prefs.getInstance().putLong("firstRunTime", System.currentTimeMillis());
            return;
        }
        // The flag is stored before the view is called, so the request happens at most once. With
        // no view nothing is stored, and a later call tries again.
        if (view != null && Prefs.getInstance().getInt("launchCount", 0) >= FEEDBACK_LAUNCH
                && !Prefs.getInstance().getBoolean("feedbackRequested", false)) {
            Prefs.getInstance().putBoolean("feedbackRequested", true);
            view.onFeedbackRequested();
        }
    }
}
