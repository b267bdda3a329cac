/*
 * Flattens groups into one list. A position is mapped to a group by summing group row counts from
 * the first group, then to header, child or footer by its offset within that group. Subclasses
 * supply the counts, layouts and binding. This class derives the item count and view types,
 * dispatches each bind, and wires header clicks to the listener.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView adapter of groups: per group one header (if visible), its children, and one
 * footer (if visible), in that order. The view type of a row is its layout id.
 */
public abstract class SectionedAdapter extends RecyclerView.Adapter<SectionViewHolder> {
    protected Context adapterContext;
    private OnHeaderClickListener onHeaderClickListener;

    public SectionedAdapter(Context context) {
        this.adapterContext = context;
    }

    public abstract int getGroupCount();

    /** Number of children in the group. */
    public abstract int getItemCount(int groupPosition);

    public abstract boolean isHeaderVisible(int groupPosition);

    public boolean isFooterVisible(int groupPosition) {
        return true;
    }

    public boolean isChildSelectable(int groupPosition) {
        return false;
    }

    public abstract int getHeaderLayoutId(int groupPosition);

    public abstract int getFooterLayoutId(int groupPosition);

    public abstract int getChildLayoutId(int groupPosition);

    public abstract void bindHeaderViewHolder(SectionViewHolder holder, int groupPosition);

    public abstract void bindFooterViewHolder(SectionViewHolder holder, int groupPosition);

    public abstract void bindChildViewHolder(SectionViewHolder holder, int groupPosition, int childPosition);

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.onHeaderClickListener = listener;
    }

    /** Rebinds every row, headers included. */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** Rows of one group: its header, children and footer. */
    private int countGroupRows(int groupPosition) {
        // Example: a group with a visible header, 2 children and a visible footer takes 4 rows.
        return (isHeaderVisible(groupPosition) ? 1 : 0) + getItemCount(groupPosition)
                + (isFooterVisible(groupPosition) ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += countGroupRows(i);
        }
        return count;
    }

    /** The group that the adapter position falls in, or -1 past the end. */
    public int getGroupPositionForPosition(int position) {
        // Walks the groups from the first on every call, so each lookup costs one pass over them.
        // Example: with groups of 4 and 4 rows, position 5 passes the running total 4, stops at 8,
        // and gives group 1.
        int start = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            start += countGroupRows(i);
            if (position < start) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The child index within the group for an adapter position, or -1 when the position is that
     * group's header or footer.
     */
    public int getChildPositionForPosition(int groupPosition, int position) {
        int start = 0;
        for (int i = 0; i < groupPosition; i++) {
            start += countGroupRows(i);
        }
        // Example: a headerless group starting at row 4 maps position 5 to child 1. A group at row
        // 0 with a header and 2 children maps position 3 to 2, which is out of range, so -1 (its
        // footer).
        int child = position - start - (isHeaderVisible(groupPosition) ? 1 : 0);
        return child >= 0 && child < getItemCount(groupPosition) ? child : -1;
    }

    private boolean isHeaderPosition(int groupPosition, int position) {
        int start = 0;
        for (int i = 0; i < groupPosition; i++) {
            start += countGroupRows(i);
        }
        // True only for the group's first row, and only when its header is visible.
        return isHeaderVisible(groupPosition) && position == start;
    }

    @Override
    public int getItemViewType(int position) {
        int group = getGroupPositionForPosition(position);
        // The header is checked first because a header row also yields -1 from
        // getChildPositionForPosition; any other -1 is the footer.
        if (isHeaderPosition(group, position)) {
            return getHeaderLayoutId(group);
        }
        return getChildPositionForPosition(group, position) >= 0
                ? getChildLayoutId(group) : getFooterLayoutId(group);
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the layout id itself, so it is inflated directly, and rows that share a
        // layout share recycled holders.
        View view = LayoutInflater.from(adapterContext).inflate(viewType, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SectionViewHolder holder, int position) {
        int group = getGroupPositionForPosition(position);
        if (isHeaderPosition(group, position)) {
            // A new listener is set on each bind. It reads the holder's position at click time
            // because the bound position goes stale once rows move, and it skips NO_POSITION.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int at = holder.getAdapterPosition();
                    if (onHeaderClickListener != null && at != RecyclerView.NO_POSITION) {
                        onHeaderClickListener.onHeaderClick(SectionedAdapter.this, holder,
                                getGroupPositionForPosition(at));
                    }
                }
            });
            bindHeaderViewHolder(holder, group);
            return;
        }
        int child = getChildPositionForPosition(group, position);
        // Here -1 can only mean the footer, because the header case returned above.
        if (child >= 0) {
            bindChildViewHolder(holder, group, child);
        } else {
            bindFooterViewHolder(holder, group);
        }
    }
}
