package com.fongmi.android.tv.ui.adapter;

import app.ui.click.ClickDispatcher;
import app.view.HostBridge;

import com.fongmi.android.tv.bean.Parse;

/**
 * The parse list of the video screen; a tap tells the ParseListener that link's owner is.
 */
public class ParseAdapter extends TextRowAdapter<Parse> {

    public final HostBridge link;

    /**
     * link is kept so the click dispatcher, handed this adapter, can reach the parse listener.
     */
    public ParseAdapter(HostBridge link) {
        this.link = link;
    }

    @Override
    public void onBindViewHolder(TextRowAdapter.Holder holder, int position) {
        holder.text.setText(items.get(position).getName());
        // 19 is the dispatcher case for a parser tap; the listener is reset on every bind.
        holder.text.setOnClickListener(new ClickDispatcher(this, items.get(position), 19));
    }
}
