package com.fongmi.android.tv.ui.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.ClickDispatcher;

import com.fongmi.android.tv.bean.Flag;
import com.fongmi.android.tv.bean.Vod;
import com.fongmi.android.tv.ui.activity.VideoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the video screen: its flags (mode 14) or the other results of the same name (mode 20);
 * a tap goes to the click dispatcher's case of that mode.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {

    public final VideoActivity activity;
    public final int mode;
    public final List<Object> items = new ArrayList<>();

    public VideoAdapter(VideoActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void setItems(List<?> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(24, 12, 24, 12);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object item = items.get(position);
        holder.text.setText(item instanceof Flag ? ((Flag) item).getFlag() : ((Vod) item).getName());
        holder.text.setOnClickListener(new ClickDispatcher(this, item, mode));
    }

    /** One item's view. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
