package com.fongmi.android.tv.ui.adapter;

import com.fongmi.android.tv.ui.activity.HistoryActivity;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.ClickDispatcher;

import com.fongmi.android.tv.bean.History;

import java.util.ArrayList;
import java.util.List;

/**
 * The history list of the history screen: one row a history; a tap runs ClickDispatcher 15 with this adapter.
 */
public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<History> items = new ArrayList<>();
    public boolean deleteMode;
    public HistoryActivity activity;

    public HistoryAdapter(HistoryActivity activity) {
        this.activity = activity;
    }

    /** Shows these items; null shows none. */
    public void k(List<History> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyItemRangeChanged(0, getItemCount());
    }

    /** Drops a removed item from the list, then runs done. */
    public void remove(History item, Runnable done) {
        items.remove(item);
        notifyDataSetChanged();
        done.run();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(24, 16, 24, 16);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        History item = items.get(position);
        ((TextView) holder.itemView).setText((deleteMode ? "删除：" : "") + item.getVodName());
        holder.itemView.setOnClickListener(new ClickDispatcher(this, item, 15));
    }
}
