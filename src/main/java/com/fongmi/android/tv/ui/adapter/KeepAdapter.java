package com.fongmi.android.tv.ui.adapter;

import com.fongmi.android.tv.ui.activity.KeepActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.fongmi.android.tv.bean.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * The keep list; its rows come with the keep screen.
 */
public abstract class KeepAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<Keep> items = new ArrayList<>();
    public boolean deleteMode;
    public KeepActivity activity;

    /** Shows these items; null shows none. */
    public void k(List<Keep> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    /** Drops a removed item from the list, then runs done. */
    public void remove(Keep item, Runnable done) {
        items.remove(item);
        notifyDataSetChanged();
        done.run();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
