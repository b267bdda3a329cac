/*
 * Caches a row's child views by id so each lookup runs once per row view, and attaches itself to
 * that view as its tag.
 */
package com.solmetor.cleaner;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder of a BaseListAdapter, kept in the row's tag. Views are looked up once by id.
 */
public class ListViewHolder {
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ListViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        // A missing id caches null, and null reads as a miss, so that id is searched again on
        // every call.
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException in the
        // caller.
        return (T) view;
    }

    public ListViewHolder setText(int id, CharSequence text) {
        TextView textView = getView(id);
        textView.setText(text);
        return this;
    }
}
