/*
 * Holds a mixed list of objects and shows each as one line of text from a single layout. label()
 * turns an item into its text by checking its runtime type, and each bind attaches a fresh
 * ClickDispatcher that carries target(), the item and mode. Subclasses keep their own screen or
 * dialog and fix the mode, and they can change the tap target by overriding target().
 */
package com.fongmi.android.tv.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextQuadBinding;
import app.ui.click.ClickDispatcher;

import bind.BoundHolder;

import com.fongmi.android.tv.R;
import com.fongmi.android.tv.bean.Device;
import com.fongmi.android.tv.bean.History;
import com.fongmi.android.tv.bean.Site;
import com.fongmi.android.tv.bean.Value;
import com.fongmi.android.tv.bean.Vod;
import com.fongmi.android.tv.bean.Word;
import com.google.android.material.textview.MaterialTextView;

import hot.HotItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of one-line rows for a screen (owner); a tap runs ClickDispatcher with this adapter, the
 * row's item and the adapter's mode.
 */
public class SimpleAdapter extends RecyclerView.Adapter<BoundHolder> {

    /**
     * Passed to every BoundHolder this adapter creates.
     */
    public final Object owner;
    /**
     * Fixed for the adapter's lifetime and passed on every tap, so a single adapter serves a
     * single purpose.
     */
    public final int mode;
    /**
     * Typed as Object because each subclass fills it with different beans.
     */
    public final List<Object> items = new ArrayList<>();

    public SimpleAdapter(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    /**
     * The list must not be null, since it goes straight into addAll; the items are copied, so
     * later edits to the caller's list do not show.
     */
    public void setItems(List<?> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /** What a tap hands ClickDispatcher as its target. */
    protected Object target(BoundHolder holder) {
        // The default target is the adapter itself.
        return this;
    }

    /**
     * Checks types in this order; for example, a directory named Movies shows as Movies/, an
     * activated Value gets a leading dot, and any other object uses String.valueOf, so null shows
     * as null.
     */
    static String label(Object item) {
        if (item instanceof File) return ((File) item).getName() + (((File) item).isDirectory() ? "/" : "");
        if (item instanceof Site) return ((Site) item).getName();
        if (item instanceof Device) return ((Device) item).name;
        if (item instanceof Vod) return ((Vod) item).getName() + (((Vod) item).isFolder() ? "/" : "");
        if (item instanceof Word.Data) return ((Word.Data) item).getTitle();
        if (item instanceof HotItem) return ((HotItem) item).id;
        if (item instanceof History) return "看过：" + ((History) item).getVodName();
        if (item instanceof Value) return (((Value) item).isActivated() ? "● " : "") + ((Value) item).getN();
        return String.valueOf(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BoundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MaterialTextView view = (MaterialTextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.wire_text_quad, parent, false);
        // The root of the text binding is the same inflated text view, which is also the row cast
        // to TextView in onBindViewHolder.
        return new BoundHolder(new TextQuadBinding(view, view, 0).getRoot(), owner);
    }

    @Override
    public void onBindViewHolder(BoundHolder holder, int position) {
        Object item = items.get(position);
        ((TextView) holder.itemView).setText(label(item));
        // The listener is set again on every bind because holders are recycled, and a stale one
        // would report the item that was bound earlier.
        holder.itemView.setOnClickListener(new ClickDispatcher(target(holder), item, mode));
    }
}
