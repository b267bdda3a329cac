/*
 * Reads a list of categories once, when it is handed in, and records as boolean flags which item
 * ids appear among their items; the getters only report those flags. setItems is the only method
 * that sets a flag, and it only ever sets one to true, so a second call adds to the earlier result
 * instead of replacing it.
 */
package com.solmetor.cleaner;

import android.text.TextUtils;

import java.util.List;

public class CategoryFlags {
    private boolean enabled;
    private boolean hasNew = false;
    private boolean hasMj = false;
    private boolean hasAm = false;
    private boolean hasFb = false;
    private boolean hasMp = false;
    private boolean hasCe = false;
    private ItemGroup primaryGroup;
    private ItemGroup secondaryGroup;
    private List<Category> items;

    private FlagListener listener;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ItemGroup getSecondaryGroup() {
        return secondaryGroup;
    }

    public ItemGroup getPrimaryGroup() {
        return primaryGroup;
    }

    /**
     * items must not be null, and neither may any item or item id inside a scanned category. Null
     * categories, and categories whose getItems() is null, are skipped.
     */
    public void setItems(List<Category> items) {
        this.items = items;
        for (Category category : items) {
            if (category != null && category.getItems() != null) {
                List<CategoryItem> catItemses;
                // An ExtendedCategory is read through getExtraItems() instead, though its
                // getItems() must still be non-null for it to get this far.
                if (category instanceof ExtendedCategory) {
                    catItemses = ((ExtendedCategory) category).getExtraItems();
                } else {
                    catItemses = category.getItems();
                }
                if (catItemses == null) {
                    continue;
                }
                for (CategoryItem categoryItem : catItemses) {
                    // Example: an item with id "am_new" and tag "x" sets both hasNew and hasAm.
                    // With an empty tag, or on a plain CategoryItem, only hasNew is set.
                    if (categoryItem.getId().equals("da") || categoryItem.getId().equals("am_new")) {
                        hasNew = true;
                        if (categoryItem instanceof TaggedCategoryItem) {
                            if (!TextUtils.isEmpty(((TaggedCategoryItem) categoryItem).getTag()))
                                hasAm = true;
                        }
                        continue;
                    }
                    // Each id can match only one branch, so every continue just skips the
                    // comparisons that remain.
                    if (categoryItem.getId().equals("mj")) {
                        hasMj = true;
                        continue;
                    }
                    if (categoryItem.getId().equals("am")) {
                        hasAm = true;
                        continue;
                    }
                    if (categoryItem.getId().equals("mp")) {
                        hasMp = true;
                        continue;
                    }
                    if (categoryItem.getId().equals("ce")) {
                        hasCe = true;
                        continue;
                    }
                    if (categoryItem.getId().equals("fb")) {
                        hasFb = true;
                    }
                }
            }
        }
    }

    public boolean hasAm(){
        return hasAm;
    }

    public boolean hasFb(){
        return hasFb;
    }

    public boolean hasMp(){
        return hasMp;
    }

    public List<Category> getItems() {
        return items;
    }

    public void setListener(FlagListener listener) {
        this.listener = listener;
    }
}
