/*
 * Callback surface the presenter drives. It receives each list with its total size once loaded,
 * texts for the ratio and the selected size, and the select-all state. getActivity gives the
 * presenter the intent and a context. setMemoryRotia receives a preformatted percentage string
 * such as "45%".
 */
package com.solmetor.cleaner;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * What MMBoostActivity shows for MemoryBoostPresenter: the running processes or the installed
 * apps with their total in MB, the memory ratio, the selected size and the select-all state.
 */
public interface MemoryBoostView {

    Activity getActivity();

    void showProcesses(List<ProcessInfo> list, double size);

    void showAppList(ArrayList<AppInfo> list, double size);

    void setMemoryRotia(String rotia);

    void playRotateAnimation();

    void setSelectMemoryText(String text);

    void onSelectAllState(SelectAllStateEvent event);
}
