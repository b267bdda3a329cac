/*
 * Shared logic for the process list screens. initialize subscribes to OptimizeState events and
 * forwards them to showState. loadAppList picks processes or apps from the intent flag, reads them
 * on a worker thread and hands them to showProcesses or showApps through postToView. Subclasses
 * supply only the activity and the display hooks.
 */
package com.solmetor.cleaner;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the memory booster's, CPU cooler's and battery saver's presenters: each lists the
 * running processes ("isAppInfoList" true) or the user's apps, read off the main thread, and
 * hears the process list header's selection changes as OptimizeState.
 */
public abstract class ProcessListPresenter<V> extends BasePresenter<V> {

    public ProcessListPresenter(LifecycleSource<LifecycleEvent> lifecycle) {
        super(lifecycle);
    }

    @Override
    public void initialize() {
        subscribe(OptimizeState.class, new EventConsumer<OptimizeState>() {
            @Override
            public void accept(OptimizeState state) {
                showState(state);
            }
        });
    }

    /** The screen's activity. */
    protected abstract Activity getActivity();

    /** The running processes, when the screen lists processes. */
    protected abstract void showProcesses(List<ProcessInfo> list);

    /** The user's apps, when the screen lists apps. */
    protected abstract void showApps(ArrayList<AppInfo> list);

    /** The list header's selection state changed. */
    protected abstract void showState(OptimizeState state);

    /**
     * True lists the running processes, false the user's apps; the caller's "isAppInfoList".
     */
    public boolean isAppInfoList() {
        // A missing extra reads as false, so the screen lists the user's apps.
        return getActivity().getIntent().getBooleanExtra("isAppInfoList", false);
    }

    /** Reads the processes or the apps on a worker thread and shows them on the main thread. */
    public void loadAppList() {
        // The flag and the application context are both read on the calling thread before the
        // worker starts, so the worker never calls getActivity.
        final boolean processes = isAppInfoList();
        final Context context = getActivity().getApplicationContext();
        runInBackground(new Runnable() {
            @Override
            public void run() {
                if (processes) {
                    final List<ProcessInfo> list = DeviceApps.getRunningProcesses(context);
                    // Each branch posts its own result type, so exactly one of showProcesses or
                    // showApps runs per call.
                    postToView(new Runnable() {
                        @Override
                        public void run() {
                            showProcesses(list);
                        }
                    });
                } else {
                    final ArrayList<AppInfo> list = DeviceApps.getUserApps(context);
                    postToView(new Runnable() {
                        @Override
                        public void run() {
                            showApps(list);
                        }
                    });
                }
            }
        });
    }
}
