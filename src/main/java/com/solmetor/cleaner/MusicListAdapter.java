/*
 * Recycler adapter over Music items that keeps checks in checkedIds by path rather than by
 * position, so they survive the removal of other rows. Each bind shows the check on the fm view
 * and wires the kr row to toggleChecked. Every change rebinds all rows and posts a CheckState
 * through EventBus. removeItems drops rows and their checks together.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.view.View;

import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.bean.Music;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Audio files with a check box each; checked files are kept by path. Every change of the checks
 * posts a CheckState: all checked, and any checked.
 */
public class MusicListAdapter extends BaseRecyclerAdapter<Music> {
    /**
     * Two items with the same path share one check.
     */
    private final HashSet<String> checkedIds = new HashSet<>();

    public MusicListAdapter(Context context, List<Music> musics) {
        super(context, R.layout.music_item, musics);
    }

    @Override
    protected void bindViewHolder(RecyclerViewHolder holder, final Music item, int position) {
        holder.setText(R.id.o_, item.getName());
        holder.setText(R.id.og, FileSizeFormatter.format(item.getSize()).toString());
        holder.setText(R.id.music_path, item.getPath());
        // Set on every bind because a recycled holder keeps the state of its previous item.
        holder.getView(R.id.fm).setSelected(checkedIds.contains(item.getPath()));
        holder.getView(R.id.kr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleChecked(item);
            }
        });
    }

    public void toggleChecked(Music item) {
        // remove answers false when the path was not checked, so the path is added instead.
        if (!checkedIds.remove(item.getPath())) {
            checkedIds.add(item.getPath());
        }
        notifyDataSetChanged();
        postCheckState();
    }

    /** Paths of the checked files. */
    public HashSet<String> getCheckedIds() {
        // The live set, not a copy: changes by the caller alter the adapter's checks without a
        // redraw or an event.
        return checkedIds;
    }

    /** Takes the files with these paths out of the list and out of the checks. */
    public void removeItems(HashSet<String> ids) {
        // Removing through the iterator avoids a ConcurrentModificationException while walking the
        // list.
        Iterator<Music> it = data.iterator();
        while (it.hasNext()) {
            if (ids.contains(it.next().getPath())) {
                it.remove();
            }
        }
        checkedIds.removeAll(ids);
        notifyDataSetChanged();
        postCheckState();
    }

    private void postCheckState() {
        boolean any = !checkedIds.isEmpty();
        // All checked is judged by count. With 3 items and 3 checked paths it posts (true, true),
        // with 1 checked (false, true), and an empty list posts (false, false).
        EventBus.getDefault().post(new CheckState(any && checkedIds.size() == data.size(), any));
    }
}
