/*
 * An immutable holder of one id, set at construction and read through getId.
 */
package com.solmetor.cleaner;

/**
 * One entry of a Category, known by its id.
 */
public class CategoryItem {

    private final String id;

    public CategoryItem(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
