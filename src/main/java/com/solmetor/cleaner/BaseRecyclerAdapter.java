/*
 * A subclass supplies only bindViewHolder. Each row inflates the one layout, and each bind
 * attaches a click handler that reports the row's current position to the OnItemClickListener.
 */
package com.solmetor.cleaner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list, one row layout; a tap on a row goes to the
 * OnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected Context context;
    protected List<T> data;
    private final int layoutId;
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.layoutId = layoutId;
        this.data = data;
    }

    protected abstract void bindViewHolder(RecyclerViewHolder holder, T item, int position);

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null data list shows as empty, so onBindViewHolder is never asked for a row.
        return data == null ? 0 : data.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        // The handler is set again on every bind; the position it reports is looked up at click
        // time, not taken from this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound position can be stale after inserts or removals; getAdapterPosition
                // gives the current one.
                int at = holder.getAdapterPosition();
                // NO_POSITION means the row is leaving the list, so the click is dropped, as it is
                // when no listener is set.
                if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseRecyclerAdapter.this, holder, holder.getItemViewType(), at);
                }
            }
        });
        bindViewHolder(holder, data.get(position), position);
    }

    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerAdapter parent, RecyclerViewHolder viewHolder, int viewType, int position);
    }
}
