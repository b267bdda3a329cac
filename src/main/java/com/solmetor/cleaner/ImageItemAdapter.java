/*
 * Binds FileItem rows showing a thumbnail, file name and type, and forwards a tap on a row to an
 * optional listener with that item's path and name.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.view.View;

import com.phone.clean.tools.research.R;

import java.util.List;

public class ImageItemAdapter extends BaseListAdapter<FileItem> {
    private OnItemClickListener onItemClickListener;

    public ImageItemAdapter(Context context, int layoutId, List<FileItem> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void bindViewHolder(ListViewHolder holder, final FileItem item, int i) {
        // The thumbnail address is built from getLabel(), not getPath(), prefixed with the file
        // scheme.
        ImageLoader.with(this.context)
                .load("file://" + item.getLabel()).centerCrop()
                .into(holder.getView(R.id.fg));

        holder.setText(R.id.o4, item.getFileName());
        // Concatenating an empty string turns the type value into the text setText needs.
        holder.setText(R.id.o1, item.getType() + "");

        holder.getView(R.id.kv)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, taps are ignored.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(item.getPath(), item.getFileName());
                        }
                    }
                });
    }

    public interface OnItemClickListener {
        void onItemClick(String path, String name);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

}
