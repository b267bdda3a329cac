/*
 * Lists running processes in one section with app name, icon and a selection toggle, and sums the
 * memory of the selected ones. Each header bind recounts selected entries, refills selectedPaths
 * with their process names, styles the header checkbox and posts an OptimizeState event. Row taps
 * flip one entry through toggleItem and taps on the header checkbox flip all entries through
 * setAllSelected; both call refresh() so the header is recounted. getSelectedMemorySize reads the
 * flags directly, so it reflects taps made since the last header bind.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.phone.clean.tools.research.R;

import java.util.HashSet;
import java.util.List;

public class ProcessAdapter extends SectionedAdapter {
    private List<ProcessInfo> items;
    private Context context;
    /**
     * Starts true whatever the entries hold, and only setAllSelected changes it, so the first
     * header tap clears every entry unless setAllSelected ran earlier.
     */
    private boolean allSelected;
    /**
     * Holds process names, not paths, and is rebuilt at each header bind.
     */
    private HashSet<String> selectedPaths;
    private String title;
    private final int type = 1;

    public ProcessAdapter(Context context, List<ProcessInfo> items, String title) {
        super(context);
        allSelected = true;
        this.context = context;
        this.title = title;
        this.items = items;
        selectedPaths = new HashSet<>();
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public int getChildLayoutId(int groupPosition) {
        return R.layout.bq;
    }

    @Override
    public int getHeaderLayoutId(int groupPosition) {
        return R.layout.bh;
    }

    @Override
    public boolean isHeaderVisible(int groupPosition) {
        return true;
    }

    @Override
    public int getFooterLayoutId(int groupPosition) {
        return R.layout.cj;
    }

    @Override
    public boolean isChildSelectable(int groupPosition) {
        return true;
    }

    @Override
    public int getItemCount(int groupPosition) {
        return items.size();
    }

    @Override
    public void bindHeaderViewHolder(SectionViewHolder holder, int groupPosition) {
        // Clearing first keeps the set in step with the current flags instead of piling up names
        // across binds.
        selectedPaths.clear();

        int size = 0;
        for (int i = 0; i< items.size(); i++) {
            if (items.get(i).isSelected()) {
                size++;

                selectedPaths.add(items.get(i).getProcessName());
            }
        }

        ImageView checkBox = holder.getView(R.id.f9);
        // With 6 processes and 3 selected the middle branch posts OptimizeState(false, true); an
        // empty list fails the first two tests and ends in the last branch, posting (false,
        // false).
        if (items.size() == size  && size != 0) {
            EventBus.getDefault().post(new OptimizeState(true, false));
            checkBox.setSelected(true);
            checkBox.setEnabled(false);

        } else if (size != items.size() && size != 0) {
            EventBus.getDefault().post(new OptimizeState(false, true));
            checkBox.setSelected(false);
            checkBox.setEnabled(true);

        } else {
            EventBus.getDefault().post(new OptimizeState(false, false));
            checkBox.setSelected(false);
            checkBox.setEnabled(false);
        }
        holder.setText(R.id.o6, title);

        // The listener sits on the checkbox, which the branches above disable when all or no
        // entries are selected; a disabled Android view does not fire its click listener, so taps
        // act only in the partly selected state.
        holder.getView(R.id.f9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllSelected(!allSelected);
            }
        });
    }

    @Override
    public void bindFooterViewHolder(SectionViewHolder holder, int groupPosition) {
    }

    @Override
    public void bindChildViewHolder(SectionViewHolder holder, int groupPosition, int childPosition) {
        // Each row's listener captures its own ProcessInfo, so a tap toggles that object rather
        // than whatever sits at the position later.
        final ProcessInfo processInfo = items.get(childPosition);
        holder.getView(R.id.fm)
                .setSelected(processInfo.isSelected());

        holder.setText(R.id.o_, processInfo.getAppName());
        holder.setImage(R.id.fh, processInfo.getIcon());

        holder.getView(R.id.kr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleItem(processInfo);
            }
        });

        holder.getView(R.id.ki)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
    }

    public void toggleItem(ProcessInfo processInfo) {
        processInfo.setSelected(!processInfo.isSelected());
        refresh();
    }

    public void setAllSelected(boolean selected) {

        if (selected) {
            for (int i = 0; i< items.size(); i++) {
                items.get(i).setSelected(true);
            }
            this.allSelected = selected;
        } else {
            for (int i = 0; i< items.size(); i++) {
                items.get(i).setSelected(false);
            }
            this.allSelected = selected;
        }
        refresh();
    }

    public HashSet<String> getSelectedPaths() {
        return selectedPaths;
    }

    /**
     * Memory of the selected processes in MB, rounded to two decimals.
     */
    public double getSelectedMemorySize() {
        // Only entries whose flag is set are added; with none selected the total is 0 before
        // conversion.
        long total = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                total += items.get(i).getMemory();
            }
        }
        return FileSizeFormatter.toMb(total);
    }
}
