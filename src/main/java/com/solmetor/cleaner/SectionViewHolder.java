/*
 * Adds nothing to RecyclerViewHolder; one type serves every kind of row because the adapter tells
 * rows apart by layout id.
 */
package com.solmetor.cleaner;

import android.view.View;

/**
 * Row holder of a SectionedAdapter: header, child or footer. Views are looked up once by id and
 * kept.
 */
public class SectionViewHolder extends RecyclerViewHolder {

    public SectionViewHolder(View itemView) {
        super(itemView);
    }
}
