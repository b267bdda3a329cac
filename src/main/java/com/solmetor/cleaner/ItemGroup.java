package com.solmetor.cleaner;

/**
 * A group of category items, as CategoryFlags keeps a primary and a secondary one.
 */
public class ItemGroup {
}
