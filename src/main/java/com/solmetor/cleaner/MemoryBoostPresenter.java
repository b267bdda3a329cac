/*
 * The list comes from the inherited loadAppList and arrives in the overrides showProcesses and
 * showApps. These keep the list and give the view its MB total. Selection changes arrive in two
 * ways: as events from the app list's adapter, subscribed in initialize, or through showState for
 * the process list, where the presenter sums the selected memory itself. getSelectedPackages then
 * reads the selection flags from the same entry objects.
 */
package com.solmetor.cleaner;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Memory booster screen: lists the running processes ("isAppInfoList" true) or the user's
 * installed apps, shows the memory ratio the home screen passed as "memoryRatio", and keeps the
 * selection state and selected size in step with the list.
 */
public class MemoryBoostPresenter extends ProcessListPresenter<MemoryBoostView> {

    /** The entries handed to the view; the list's adapter selects these same objects. */
    private List<ProcessInfo> processes = new ArrayList<>();
    /**
     * The apps handed to the view, kept for the same reason.
     */
    private List<AppInfo> apps = new ArrayList<>();

    public MemoryBoostPresenter(LifecycleSource<LifecycleEvent> lifecycle) {
        super(lifecycle);
    }

    @Override
    public void initialize() {
        // The app list's adapter posts these.
        subscribe(SelectAllStateEvent.class, new EventConsumer<SelectAllStateEvent>() {
            @Override
            public void accept(SelectAllStateEvent event) {
                view.onSelectAllState(event);
            }
        });
        subscribe(SizeEvent.class, new EventConsumer<SizeEvent>() {
            @Override
            public void accept(SizeEvent event) {
                view.setSelectMemoryText(event.getSize() + "MB");
            }
        });
        // The subscriptions are made before the base class initializes.
        super.initialize();
    }

    /** The process list's adapter posts the same state as an OptimizeState, and no size. */
    @Override
    protected void showState(OptimizeState state) {
        if (isAppInfoList()) {
            view.onSelectAllState(new SelectAllStateEvent(state.hasGroupSelected(), state.hasChildSelected()));
            // Summed here because this state carries no size: two selected processes with memory
            // 40 and 60 sum to 100, which toMb then converts.
            long selected = 0;
            for (ProcessInfo process : processes) {
                if (process.isSelected()) {
                    selected += process.getMemory();
                }
            }
            view.setSelectMemoryText(FileSizeFormatter.toMb(selected) + "MB");
        }
    }

    @Override
    protected Activity getActivity() {
        return view.getActivity();
    }

    /**
     * Shows the memory ratio and reads the list off the main thread.
     */
    public void start() {
        // Without the extra, the ratio shows as "0%".
        view.setMemoryRotia(view.getActivity().getIntent().getIntExtra("memoryRatio", 0) + "%");
        view.playRotateAnimation();
        loadAppList();
    }

    @Override
    protected void showProcesses(List<ProcessInfo> list) {
        long total = 0;
        for (ProcessInfo process : list) {
            total += process.getMemory();
        }
        processes = list;
        view.showProcesses(list, FileSizeFormatter.toMb(total));
    }

    @Override
    protected void showApps(ArrayList<AppInfo> list) {
        long total = 0;
        for (AppInfo app : list) {
            total += app.getSize();
        }
        apps = list;
        view.showAppList(list, FileSizeFormatter.toMb(total));
    }

    /**
     * The packages of the selected processes or apps, for the result screen to stop.
     */
    public ArrayList<String> getSelectedPackages() {
        ArrayList<String> packages = new ArrayList<>();
        for (ProcessInfo process : processes) {
            // A process name like "com.example:remote" gives the package "com.example"; processes
            // of one package are added once.
            String packageName = process.getProcessName().split(":")[0];
            if (process.isSelected() && !packages.contains(packageName)) {
                packages.add(packageName);
            }
        }
        // Apps are appended without the duplicate check the processes get.
        for (AppInfo app : apps) {
            if (app.isSelected()) {
                packages.add(app.getPackageName());
            }
        }
        return packages;
    }
}
