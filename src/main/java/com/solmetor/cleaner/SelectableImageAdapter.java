/*
 * Shows images that the user can tick, keeping the ticked paths in selectedPaths. A tap on a row
 * updates that set first and then flips the entry through toggleSelection, which posts a
 * SelectionInfo event carrying the set's size and redraws the list. removeSelected removes entries
 * whose paths appear in the given set and then starts a fresh empty set.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.view.View;

import com.phone.clean.tools.research.R;

import java.util.HashSet;
import java.util.List;

public class SelectableImageAdapter extends BaseListAdapter<ImageEntry>{
    private HashSet<String> selectedPaths = new HashSet<>();

    public SelectableImageAdapter(Context context, int layoutId, List<ImageEntry> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void bindViewHolder(ListViewHolder holder, final ImageEntry item, int i) {
        // Disk caching is off, and the same drawable serves as placeholder and error image, so an
        // unreadable file shows that drawable.
        ImageLoader.with(this.context)
                .load("file://" + item.getPath())
                .diskCacheStrategy(DiskCacheMode.NONE)
                .centerCrop()
                .placeholder(R.drawable.gz)
                .error(R.drawable.gz)
                .into(holder.getView(cn.pedant.SweetAlert.R.id.image));

        holder.getView(R.id.f3)
                .setSelected(item.isSelected());

        // This overlay view is shown only for selected entries.
        holder.getView(R.id.h4)
                .setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);

        holder.getView(R.id.li)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The set changes before toggleSelection runs, so the count it posts
                        // already includes this tap; callers of toggleSelection from elsewhere
                        // must update the set themselves.
                        if (!item.isSelected()) {
                            selectedPaths.add(item.getPath());
                        } else {
                            selectedPaths.remove(item.getPath());
                        }
                        toggleSelection(item);
                    }
                });
    }

    public void toggleSelection(ImageEntry item) {
        item.setSelected(!item.isSelected());
        // The flag is read after the flip, so the first value is the entry's state before the tap.
        EventBus.getDefault().post(new SelectionInfo(!item.isSelected(), selectedPaths.size()));
        notifyDataSetChanged();
    }

    public HashSet<String> getSelectedPaths() {
        return selectedPaths;
    }

    public void removeSelected(HashSet<String> selectedPaths) {
        for (String path : selectedPaths) {
            for (int i=0;i<items.size();i++) {
                if (items.get(i).getPath().equals(path)) {
                    items.remove(i);
                }
            }
        }
        // A new set replaces the old one, so a set obtained earlier from getSelectedPaths no
        // longer follows this adapter.
        this.selectedPaths = new HashSet<>();
        notifyDataSetChanged();
    }
}
