// Stand-in for Groupie (com.xwray.groupie) GroupAdapter: a RecyclerView adapter over a list of
// Items; each row is inflated from its item's layout (used as view type), bound by the item, and
// a tap on the row is reported with the item and the row's view.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GroupAdapter<VH extends ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(Item<?> item, View view);
    }

    private final List<Item<VH>> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void addAll(Collection<? extends Item<VH>> newItems) {
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayout();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        VH holder = (VH) new ViewHolder(row);
        row.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(items.get(position), v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        items.get(position).bind(holder, position);
    }
}
