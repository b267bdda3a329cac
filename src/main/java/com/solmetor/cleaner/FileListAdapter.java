/*
 * Shows a single section of files with thumbnails, names, modification times and sizes, each with
 * a selection toggle. Every header bind rebuilds selectedPaths and a byte total from the entries'
 * selected flags, posts a FileSelectionState event and writes the formatted total, so the summary
 * and getSelectedPaths are only as fresh as the last header bind. Row taps go through toggleItem
 * and header taps through setAllSelected; both change the FileEntry flags and call refresh().
 * removeSelected takes a set of paths and removes matching entries from the list the caller passed
 * in.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.phone.clean.tools.research.R;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class FileListAdapter extends SectionedAdapter {
    private List<FileEntry> items;
    private Context context;
    private boolean allSelected;
    /**
     * Cleared and refilled at each header bind; between binds it keeps the paths counted at that
     * time.
     */
    private HashSet<String> selectedPaths;
    private final int type = 1;

    public FileListAdapter(Context context, List<FileEntry> items) {
        super(context);
        allSelected = false;
        this.context = context;
        this.items = items;
        selectedPaths = new HashSet<>();
    }

    public List<FileEntry> getItems() {
        return items;
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public int getChildLayoutId(int groupPosition) {
        return R.layout.e9;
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
        return R.layout.e_;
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

        // Clearing first makes the set match the current flags instead of growing across binds.
        selectedPaths.clear();
        int size = 0;
        long total_size = 0;

        for (int i = 0; i< items.size(); i++) {
            if (items.get(i).isSelected()) {
                String path = items.get(i).getPath();
                // Sizes are read from disk at bind time; File.length() gives 0 for a path that no
                // longer exists, so a vanished file adds nothing to the total.
                total_size += new File(path).length();
                size++;
                selectedPaths.add(path);
            }
        }

        ImageView checkBox = holder.getView(R.id.f9);
        // The header's toggle follows the entries, however they were selected.
        allSelected = size != 0 && size == items.size();
        // With 4 files all selected this branch posts FileSelectionState(true, false); with 1 of 4
        // the next branch posts (false, true); with none, or an empty list, the last branch posts
        // (false, false) and blanks the size text.
        if (items.size() == size && size != 0) {
            EventBus.getDefault().post(new FileSelectionState(true, false));
            checkBox.setSelected(true);
            checkBox.setEnabled(false);

            holder.setText(R.id.ov, FileSizeFormatter.format(total_size).toString());

        } else if (size != items.size() && size != 0) {
            EventBus.getDefault().post(new FileSelectionState(false, true));
            checkBox.setSelected(false);
            checkBox.setEnabled(true);

            holder.setText(R.id.ov, FileSizeFormatter.format(total_size).toString());
        } else {
            EventBus.getDefault().post(new FileSelectionState(false, false));
            checkBox.setSelected(false);
            checkBox.setEnabled(false);

            holder.setText(R.id.ov, "");
            allSelected = false;
        }

        // isAllSelected reads the value just computed above, so a tap after picking every row by
        // hand clears them all.
        holder.getView(R.id.ku).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllSelected(!isAllSelected());
            }
        });
    }

    @Override
    public void bindFooterViewHolder(SectionViewHolder holder, int groupPosition) {
    }

    @Override
    public void bindChildViewHolder(SectionViewHolder holder, int groupPosition, int childPosition) {
        final FileEntry item = items.get(childPosition);

        File file = new File(item.getPath());

        // The thumbnail is loaded from the file itself and cropped to fill the view.
        ImageLoader.with(adapterContext)
                .load(file)
                .centerCrop()
                .into(holder.getView(R.id.eq));

        holder.setText(R.id.o_, file.getName());
        // Uses the default locale's short date and time styles; lastModified() is 0 for a missing
        // file, which formats as the epoch.
        holder.setText(R.id.o2, DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault()).format(new Date(file.lastModified())));
        // The size is read from disk again on each row bind.
        holder.setText(R.id.on, FileSizeFormatter.format(file.length()).toString());

        holder.getView(R.id.fm)
                .setSelected(item.isSelected());

        // The tap target is the same view that shows the selection state.
        holder.getView(R.id.fm)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleItem(item);
                    }
                });
    }

    public void toggleItem(FileEntry item) {
        item.setSelected(!item.isSelected());
        refresh();
    }

    /**
     * allSelected changes here and on every header bind, which sets it from the entries.
     */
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
     * The parameter shadows the field, so removal follows the caller's set and the field is left
     * as it is until the next header bind rebuilds it; matches compare whole path strings.
     */
    public void removeSelected(HashSet<String> selectedPaths) {

        for (String path : selectedPaths) {
            for (int i=0;i<items.size();i++) {
                if (items.get(i).getPath().equals(path)) {
                    items.remove(i);
                }
            }
        }
        refresh();
    }
}
