/*
 * Extends CategoryItem by passing the id up, and adds one tag string that is fixed at construction
 * and only read afterwards.
 */
package com.solmetor.cleaner;

/**
 * A category item that also carries a tag.
 */
public class TaggedCategoryItem extends CategoryItem {

    private final String tag;

    public TaggedCategoryItem(String id, String tag) {
        super(id);
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
