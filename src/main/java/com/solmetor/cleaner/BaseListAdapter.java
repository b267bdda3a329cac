/*
 * A subclass supplies only bindViewHolder. getView inflates the row layout for each new row and
 * wraps it in a ListViewHolder, or takes the holder back from a recycled row's tag, then binds the
 * item at that position.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter for a GridView or ListView: one row layout, rows recycled through a ListViewHolder.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;
    private final int layoutId;

    public BaseListAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    protected abstract void bindViewHolder(ListViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        // A null items list shows as an empty list.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids are not stable when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        if (convertView == null) {
            // parent gives the layout params; attachToRoot is false because the list adds the row
            // itself.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ListViewHolder(convertView);
        } else {
            // Expects the recycled row's tag to be the ListViewHolder made for it; the cast fails
            // on any other tag.
            holder = (ListViewHolder) convertView.getTag();
        }
        // Binding runs on new and recycled rows alike, so bindViewHolder must set every view it
        // uses.
        bindViewHolder(holder, getItem(position), position);
        return convertView;
    }
}
