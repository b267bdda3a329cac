/*
 * Backs an expandable list of junk groups, each holding JunkChild entries that may carry a
 * FileInfo. groups is typed as List<FileGroup>, but every read casts its elements to JunkGroup, so
 * each element must be one. Group rows show title, size text and either a progress wheel or a
 * check arrow. Tapping a group's check area flips that group and all its children. Tapping a
 * child's check area flips only that child. Both taps call updateTotalSize, which sums the sizes
 * of selected children across all groups and posts a TotalSizeEvent. setChildData fills the groups
 * from a ListHolder by index, and the other public methods change flags or size text and then call
 * notifyDataSetChanged.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.phone.clean.tools.research.R;
import com.solmetor.cleaner.layout_pro.ProgressWheel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class JunkListAdapter extends BaseExpandableListAdapter {
    /**
     * Caches a group row's views and is stored as the row's tag, so a recycled convertView skips
     * the findViewById lookups.
     */
    static class GroupViewHolder {
        RelativeLayout container;
        RelativeLayout checkArea;
        ImageView expandIcon;
        ImageView arrowIcon;
        ProgressWheel progress;
        TextView titleText;
        TextView sizeText;
        LinearLayout clickArea;
    }

    /**
     * Holds the child row's views the same way. nameText receives the formatted size and sizeText
     * the name or label.
     */
    static class ChildViewHolder {
        LinearLayout selectArea;
        RelativeLayout infoArea;
        RelativeLayout checkArea;
        ImageView checkIcon;
        ImageView appIcon;
        TextView sizeText;
        TextView nameText;
    }

    private Context context;
    private List<FileGroup> groups;
    private PackageManager packageManager;

    public JunkListAdapter(Context context, List<FileGroup> groups) {
        this.context = context;
        this.groups = groups;
        this.packageManager = this.context.getPackageManager();
    }

    @Override
    public int getGroupCount() {
        // A null groups list counts as zero groups.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null children list reports zero children.
        return ((JunkGroup) groups.get(groupPosition)).getChildren() == null ? 0 : ((JunkGroup) groups.get(groupPosition)).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((JunkGroup) groups.get(groupPosition)).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so a child id is unique only within its group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {
        final GroupViewHolder holder;

        // Inflates and caches the holder on first use; a recycled view reuses the holder found in
        // its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.cm, parent, false);
            holder = new GroupViewHolder();
            holder.container = convertView.findViewById(R.id.kn);
            holder.checkArea = convertView.findViewById(R.id.ks);
            holder.expandIcon = convertView.findViewById(R.id.fe);
            holder.arrowIcon = convertView.findViewById(R.id.f9);
            holder.progress = convertView.findViewById(R.id.jv);
            holder.titleText = convertView.findViewById(R.id.or);
            holder.sizeText = convertView.findViewById(R.id.oa);
            holder.clickArea = convertView.findViewById(R.id.gc);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        if (holder.expandIcon != null) {
            // The drawable is picked from isExpanded on every bind, so a recycled row never keeps
            // a stale expand state.
            holder.expandIcon.setImageDrawable(context.getResources().getDrawable(isExpanded ? R.drawable.h_ : R.drawable.gm));
        }

        final JunkGroup junkGroup = (JunkGroup) groups.get(groupPosition);
        holder.titleText.setText(junkGroup.getTitle());
        holder.sizeText.setText(junkGroup.getSize());
        // Only one of the arrow and the progress wheel is visible, chosen by isLoading.
        holder.arrowIcon.setVisibility(junkGroup.isLoading() ? View.GONE : View.VISIBLE);
        // This compares the exact text "0B". Any other size text lets the group's own selected
        // flag show.
        if (junkGroup.getSize().equals("0B")) {
            holder.arrowIcon.setSelected(false);
        } else {
            holder.arrowIcon.setSelected(junkGroup.isSelected());
        }

        holder.progress.setVisibility(junkGroup.isLoading() ? View.VISIBLE : View.GONE);
        holder.clickArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the expansion state captured at bind time together with the position;
                // nothing here expands or collapses the group.
                EventBus.getDefault().post(new ItemSelectedEvent(isExpanded, groupPosition));
            }
        });
        holder.checkArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group flag is flipped first, and then every child is set to the new value. A
                // group with null children changes only its own flag.
                junkGroup.setSelected(!junkGroup.isSelected());
                if (junkGroup.getChildren() != null) {
                    if (junkGroup.isSelected()) {
                        for (int i = 0; i < junkGroup.getChildren().size(); i++) {
                            JunkChild child = junkGroup.getChild(i);
                            child.setSelected(true);
                        }
                    } else {
                        for (int i = 0; i < junkGroup.getChildren().size(); i++) {
                            JunkChild child = junkGroup.getChild(i);
                            child.setSelected(false);
                        }
                    }
                }
                groups.set(groupPosition, junkGroup);
                // The total is recomputed and posted before notifyDataSetChanged, which rebinds
                // the child rows so their check icons match.
                updateTotalSize();
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.cl, parent, false);
            holder = new ChildViewHolder();
            holder.selectArea = convertView.findViewById(R.id.g7);
            holder.infoArea = convertView.findViewById(R.id.km);
            holder.checkArea = convertView.findViewById(R.id.kr);
            holder.checkIcon = convertView.findViewById(R.id.fm);
            holder.appIcon = convertView.findViewById(R.id.fk);
            holder.sizeText = convertView.findViewById(R.id.o_);
            holder.nameText = convertView.findViewById(R.id.og);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final JunkGroup junkGroup = (JunkGroup) groups.get(groupPosition);
        final JunkChild child = junkGroup.getChild(childPosition);

        // With no file info, the row is cleared and its check area does nothing, so a recycled row
        // neither shows nor toggles the child it showed before.
        FileInfo file = child.getFileInfo();
        if (file != null) {
            // The size is formatted by FileSizeFormatter and shown in nameText.
            holder.nameText.setText(FileSizeFormatter.format(file.getSize()).toString());
            holder.checkIcon.setSelected(child.isSelected());
            // types 1 and 2 show the file itself, type 0 an installed package's icon and label
            if (child.getType() == 1 || child.getType() == 2) {
                ImageLoader.display(new File(file.getPath()), holder.appIcon);
                holder.sizeText.setText(file.getName());
            } else if (child.getType() == 0) {
                try {
                    // Looks up the package named by the file with flags 0 and loads its icon and
                    // label on every bind.
                    ApplicationInfo appInfo = packageManager.getApplicationInfo(
                            file.getPackageName(), 0);
                    Drawable icon = appInfo.loadIcon(packageManager);
                    String appName = appInfo.loadLabel(packageManager).toString();
                    holder.appIcon.setImageDrawable(icon);
                    holder.sizeText.setText(appName);
                } catch (NameNotFoundException e) {
                    ErrorLogger.log(e);
                    holder.sizeText.setText(file.getName());
                    holder.appIcon.setImageResource(cn.pedant.SweetAlert.R.drawable.ic_launcher);
                }
            } else {
                // Any type other than 0, 1 or 2 shows the file name with a fixed drawable.
                holder.sizeText.setText(file.getName());
                holder.appIcon.setImageResource(R.drawable.gt);
            }

            holder.checkArea.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Updates only this row's icon and the posted total; the group's flag and row
                    // are not changed or redrawn here.
                    child.setSelected(!child.isSelected());
                    holder.checkIcon.setSelected(child.isSelected());
                    updateTotalSize();
                }
            });
            holder.selectArea.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            holder.nameText.setText("");
            holder.sizeText.setText("");
            holder.appIcon.setImageDrawable(null);
            holder.checkIcon.setSelected(child.isSelected());
            // Removes any listener left from the row's earlier child.
            holder.checkArea.setOnClickListener(null);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Walks every group and every child, skipping null child lists and children without file info.
     * For example, selected children of 1,000 and 2,048 bytes post a total of 3,048. The event
     * carries both the formatted text and the raw byte count.
     */
    private void updateTotalSize() {
        long totalSize = 0L;
        for (int i = 0; i < groups.size(); i++) {
            JunkGroup group = (JunkGroup) groups.get(i);

            if (group.getChildren() != null) {
                for (JunkChild item : group.getChildren()) {

                    if (item.isSelected() && item.getFileInfo() != null) {
                        totalSize += item.getFileInfo().getSize();
                    }
                }
            }
        }

        EventBus.getDefault().post(new TotalSizeEvent(FileSizeFormatter.format(totalSize).toString(), totalSize));
    }

    //select all groupItem
    public void selectAll() {
        for (int i = 0; i < groups.size(); i++) {
            JunkGroup group = (JunkGroup) groups.get(i);
            group.setChildrenSelected(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Like selectAll but for one group; this also posts no total.
     */
    public void deselectGroup(int groupPosition) {
        JunkGroup group = (JunkGroup) groups.get(groupPosition);
        group.setChildrenSelected(false);
        notifyDataSetChanged();
    }

    /**
     * The size is stored as display text, so the value "0B" makes the group's arrow show
     * unselected.
     */
    public void setGroupSize(int groupPosition, String size) {
        JunkGroup group = getGroupItem(groupPosition);
        group.setSize(size);
        notifyDataSetChanged();
    }

    public JunkGroup getGroupItem(int groupPosition) {
        return (JunkGroup) groups.get(groupPosition);
    }

    /**
     * Group i takes list i from the ListHolder. Each child goes through addChild, and nothing here
     * clears earlier children. A null list leaves its group as it was.
     */
    public void setChildData(ListHolder listHolder) {
        for (int i = 0; i < groups.size(); i++) {
            JunkGroup group = (JunkGroup) groups.get(i);
            ArrayList<JunkChild> children = listHolder.getList(i);
            if (children != null) {
                for (int j = 0; j < children.size(); j++) {
                    group.addChild(children.get(j));
                }
            }

            groups.set(i, group);
        }

        // The total is posted once, after every group is filled, and then the list redraws.
        updateTotalSize();
        notifyDataSetChanged();
    }

    public List<FileGroup> getGroups() {
        // Returns the adapter's own list, not a copy.
        return groups;
    }
}
