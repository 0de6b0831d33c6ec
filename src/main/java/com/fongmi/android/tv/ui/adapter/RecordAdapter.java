package com.fongmi.android.tv.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageTextBinding;
import app.ui.click.ClickDispatcher;

import com.fongmi.android.tv.bean.VodRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the history and keep lists: one row an item, its name (marked in delete mode) and
 * site; a tap runs ClickDispatcher kind with the adapter and the item.
 */
public abstract class RecordAdapter<T extends VodRecord> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<T> items = new ArrayList<>();
    public boolean deleteMode;
    /**
     * The ClickDispatcher case shared by every row of this adapter.
     */
    private final int kind;

    protected RecordAdapter(int kind) {
        this.kind = kind;
    }

    /** Shows these items; null shows none. */
    public void setItems(List<T> list) {
        items.clear();
        // A null list leaves the rows empty instead of failing.
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        // Rebinding every row adds or drops the delete mark; the items themselves stay.
        notifyItemRangeChanged(0, getItemCount());
    }

    /** Drops a removed item from the list, then runs done. */
    public void remove(T item, Runnable done) {
        // Only the first equal item goes. If it is absent, the list is unchanged, yet done still
        // runs.
        items.remove(item);
        notifyDataSetChanged();
        // done runs after the rows are notified, so it sees the new count.
        done.run();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = items.get(position);
        ImageTextBinding row = ((Holder) holder).binding;
        row.text1.setText((deleteMode ? "删除：" : "") + item.getVodName());
        row.text2.setText(item.getSiteKey());
        // A new listener on each bind, because a holder is reused for other positions.
        holder.itemView.setOnClickListener(new ClickDispatcher(this, item, kind));
    }

    /** A history or keep row, bound from its layout. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageTextBinding binding;

        public Holder(ImageTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
