package com.fongmi.android.tv.ui.adapter;

import com.fongmi.android.tv.ui.activity.KeepActivity;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.ClickDispatcher;

import com.fongmi.android.tv.bean.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * The keep list of the keep screen: one row a keep; a tap runs ClickDispatcher 16 with this adapter.
 */
public class KeepAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<Keep> items = new ArrayList<>();
    public boolean deleteMode;
    public KeepActivity activity;

    public KeepAdapter(KeepActivity activity) {
        this.activity = activity;
    }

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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(24, 16, 24, 16);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Keep item = items.get(position);
        ((TextView) holder.itemView).setText((deleteMode ? "删除：" : "") + item.getVodName());
        holder.itemView.setOnClickListener(new ClickDispatcher(this, item, 16));
    }
}
