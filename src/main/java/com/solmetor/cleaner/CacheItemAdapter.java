/*
 * Lists apps as one section of selectable rows beneath a header that summarizes the selection.
 * Every header bind recounts the selected items and sums their byte sizes. It then posts a
 * SelectAllStateEvent and a SizeEvent, sets the header check box and caches the all-selected state
 * in allSelected. That cached value is what a header tap inverts through setAllSelected. Row taps
 * flip one item with toggleItem. Both toggleItem and setAllSelected then call refresh(), inherited
 * from SectionedAdapter.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.phone.clean.tools.research.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CacheItemAdapter extends SectionedAdapter {
    private Context context;
    /**
     * True only after a header bind found a non-empty list with every item selected, or after
     * setAllSelected stored a value.
     */
    private boolean allSelected;
    private ArrayList<AppInfo> items;

    public CacheItemAdapter(Context context, ArrayList<AppInfo> items) {
        super(context);
        this.context = context;
        // The list is kept by reference, so selection flags set here are visible to whoever passed
        // it in, and outside changes show up here.
        this.items = items;
    }

    @Override
    public void bindFooterViewHolder(SectionViewHolder holder, int position) {

    }

    @Override
    public void bindHeaderViewHolder(SectionViewHolder holder, int position) {
        long total = 0;
        int selectCount = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                total += items.get(i).getSize();
                selectCount++;
            }
        }

        // update select all state
        ImageView checkBox = holder.getView(R.id.f9);
        // An empty list gives selectCount 0, so it counts as not all selected.
        allSelected = selectCount != 0 && items.size() == selectCount;
        // With 3 items and 3 selected, the first branch runs; with 2 selected, the second; with 0
        // selected, or an empty list, the third, which leaves the box unselected and disabled.
        if (items.size() == selectCount && selectCount != 0) {
            EventBus.getDefault().post(new SelectAllStateEvent(true, false));
            checkBox.setSelected(true);
            checkBox.setEnabled(false);
        } else if (selectCount != items.size() && selectCount != 0) {
            EventBus.getDefault().post(new SelectAllStateEvent(false, true));
            checkBox.setSelected(false);
            checkBox.setEnabled(true);
        } else {
            EventBus.getDefault().post(new SelectAllStateEvent(false, false));
            checkBox.setSelected(false);
            checkBox.setEnabled(false);
        }


        // update total size
        double totalMb = new BigDecimal(total / 1024.0 / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // totalMb is the byte total divided by 1024 twice and rounded half up to two places;
        // 1,572,864 bytes gives 1.5.
        EventBus.getDefault().post(new SizeEvent(totalMb));
        // The number of selected rows is shown as text, not their size.
        holder.setText(R.id.og, selectCount + "");

        // listen user select all item
        setOnHeaderClickListener(new OnHeaderClickListener() {
            @Override
            public void onHeaderClick(SectionedAdapter adapter, SectionViewHolder holder, int position) {
                // Inverts the state cached by the last bind, so a tap with some but not all items
                // selected selects every item.
                setAllSelected(!allSelected);
            }
        });
    }

    @Override
    public boolean isFooterVisible(int position) {
        return true;
    }

    @Override
    public boolean isHeaderVisible(int position) {
        return true;
    }

    @Override
    public int getGroupCount() {
        // Exactly one group; getItemCount returns every item whatever leafPosition is.
        return 1;
    }

    @Override
    public int getItemCount(int leafPosition) {
        return items.size();
    }

    @Override
    public int getChildLayoutId(int leafPosition) {
        return R.layout.dn;
    }

    @Override
    public void bindChildViewHolder(SectionViewHolder holder, int position, int index) {
        // index is the row's place in items; position is not used to pick the item.
        final AppInfo item = items.get(index);
        // Same MB rounding as the header: 524,288 bytes gives 0.5 and is shown as "0.5MB".
        double sizeMb = new BigDecimal(item.getSize() / 1024.0 / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        holder.getView(R.id.fm).setSelected(item.isSelected());
        holder.setText(R.id.og, sizeMb + "MB");
        holder.setText(R.id.o_, item.getName());
        holder.setText(R.id.oc, item.getPackageName());
        holder.setImage(R.id.fk,item.getIcon());

        holder.getView(R.id.fm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleItem(item);
            }
        });

        holder.getView(R.id.kp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getHeaderLayoutId(int section) {
        return R.layout.bh;
    }

    @Override
    public int getFooterLayoutId(int section) {
        return R.layout.cj;
    }

    public void toggleItem(AppInfo item) {
        // Flips the flag on the shared AppInfo itself, so the change persists in the caller's
        // list.
        item.setSelected(!item.isSelected());
        refresh();
    }

    /**
     * Sets every item to the same value and records it as the state the header toggles from, until
     * the next header bind sets it from the items.
     */
    public void setAllSelected(boolean allSelected) {
        if (allSelected) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(true);
            }

            this.allSelected = allSelected;
        } else {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(false);
            }

            this.allSelected = allSelected;
        }

        // Both branches store the new value before refresh(), so a header tap made before the next
        // bind inverts this value.
        refresh();
    }
}
