/*
 * Drives a single-section list of apps with a header checkbox and a selection toggle on each row.
 * Rows show an app's name, icon and selected flag; a row tap flips that flag through toggleItem,
 * and a header tap flips all rows through setAllSelected, both ending in refresh(). Each header
 * bind counts the selected rows, styles the checkbox from that count and posts an OptimizeState
 * event, so listeners learn the selection state whenever the header is bound. The constructor
 * keeps the caller's list itself, so selection changes land on the caller's AppInfo objects.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.phone.clean.tools.research.R;

import java.util.ArrayList;

public class AppAdapter extends SectionedAdapter {
    private ArrayList<AppInfo> items;
    private Context context;
    /**
     * Only setAllSelected writes this and toggleItem leaves it alone, so after every row is picked
     * by hand it can still be false, and the next header tap selects all again rather than
     * clearing.
     */
    private boolean allSelected;
    private String title;

    public AppAdapter(Context context, ArrayList<AppInfo> items, String title) {
        super(context);
        this.context = context;
        this.title = title;
        this.items = items;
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
        // Counts selected rows in one pass; with 5 apps of which 2 are selected, size is 2 and the
        // middle branch posts OptimizeState(false, true).
        int size = 0;

        for (int i = 0; i< items.size(); i++) {
            if (items.get(i).isSelected()) {
                size++;
            }
        }

        ImageView checkBox = holder.getView(R.id.f9);
        // An empty list ends in the last branch, since a size of 0 fails both earlier tests.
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

        // The listener is set again on every header bind and replaces the previous one.
        setOnHeaderClickListener(new OnHeaderClickListener() {
            @Override
            public void onHeaderClick(SectionedAdapter theAdapter, SectionViewHolder holder, int groupPosition) {
                setAllSelected(!allSelected);
            }
        });
    }

    @Override
    public void bindFooterViewHolder(SectionViewHolder holder, int groupPosition) {
    }

    @Override
    public void bindChildViewHolder(SectionViewHolder holder, int groupPosition, int childPosition) {
        final AppInfo appInfo = items.get(childPosition);
        holder.getView(R.id.fm)
                .setSelected(appInfo.isSelected());

        holder.setText(R.id.o_, appInfo.getName());
        holder.setImage(R.id.fh, appInfo.getIcon());

        holder.getView(R.id.kr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleItem(appInfo);
            }
        });

        holder.getView(R.id.ki)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
    }

    /**
     * Flips one entry in place; the header is recounted only when refresh() binds it again.
     */
    public void toggleItem(AppInfo appInfo) {
        appInfo.setSelected(!appInfo.isSelected());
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
}
