package com.fongmi.android.tv.ui.adapter;

import app.ui.click.ClickDispatcher;

import com.fongmi.android.tv.bean.Flag;
import com.fongmi.android.tv.bean.Vod;
import com.fongmi.android.tv.ui.activity.VideoActivity;

/**
 * A row of the video screen: its flags (mode 14) or the other results of the same name (mode 20);
 * a tap goes to the click dispatcher's case of that mode.
 */
public class VideoAdapter extends TextRowAdapter<Object> {

    public final VideoActivity activity;
    public final int mode;

    public VideoAdapter(VideoActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(TextRowAdapter.Holder holder, int position) {
        Object item = items.get(position);
        // Any item that is not a Flag is cast to Vod, so a mode 14 list must hold only Flags and a
        // mode 20 list only Vods. Any other type throws ClassCastException.
        holder.text.setText(item instanceof Flag ? ((Flag) item).getFlag() : ((Vod) item).getName());
        // mode alone picks the dispatcher case, for flags and other results alike.
        holder.text.setOnClickListener(new ClickDispatcher(this, item, mode));
    }
}
