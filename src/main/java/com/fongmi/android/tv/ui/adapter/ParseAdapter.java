package com.fongmi.android.tv.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.ClickDispatcher;
import app.view.HostBridge;

import com.fongmi.android.tv.bean.Parse;

import java.util.ArrayList;
import java.util.List;

/**
 * The parse list of the video screen; a tap tells the ParseListener that link's owner is.
 */
public class ParseAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {

    public final HostBridge link;
    public final List<Parse> items = new ArrayList<>();

    public ParseAdapter(HostBridge link) {
        this.link = link;
    }

    public void setItems(List<Parse> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VideoAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(24, 12, 24, 12);
        return new VideoAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(VideoAdapter.Holder holder, int position) {
        holder.text.setText(items.get(position).getName());
        holder.text.setOnClickListener(new ClickDispatcher(this, items.get(position), 19));
    }
}
