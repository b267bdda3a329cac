/*
 * Single-method callback that receives the adapter and holder, so one listener can serve several
 * adapters.
 */
package com.solmetor.cleaner;

/**
 * Tap on a group's header row in a SectionedAdapter.
 */
public interface OnHeaderClickListener {
    void onHeaderClick(SectionedAdapter adapter, SectionViewHolder holder, int groupPosition);
}
