package com.fongmi.android.tv.ui.adapter;

import com.fongmi.android.tv.ui.activity.HistoryActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.fongmi.android.tv.bean.History;

import java.util.ArrayList;
import java.util.List;

/**
 * The history list; its rows come with the history screen.
 */
public abstract class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<History> items = new ArrayList<>();
    public boolean deleteMode;
    public HistoryActivity activity;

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
}
