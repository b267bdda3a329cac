/*
 * Adds to a category an abstract second list of items that each subclass supplies.
 */
package com.solmetor.cleaner;

import java.util.List;

/**
 * A category with a second list of items next to its regular ones.
 */
public abstract class ExtendedCategory extends Category {

    public ExtendedCategory(long id) {
        super(id);
    }

    public abstract List<CategoryItem> getExtraItems();
}
