/*
 * Keeps a typed list and creates one holder per row from a single text layout, leaving
 * onBindViewHolder to subclasses. Each subclass sets holder.text and its click listener.
 */
package com.fongmi.android.tv.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextPairBinding;

import com.fongmi.android.tv.R;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items the video screen shows one text each; subclasses bind the text and the tap.
 */
public abstract class TextRowAdapter<T> extends RecyclerView.Adapter<TextRowAdapter.Holder> {

    public final List<T> items = new ArrayList<>();

    /**
     * The argument must not be null, and its elements are copied into the adapter's own list.
     */
    public void setItems(List<? extends T> items) {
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
        MaterialTextView view = (MaterialTextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.wire_text_pair, parent, false);
        // The same inflated view is passed as both the root and the text of the binding.
        return new Holder(new TextPairBinding(view, view, 0));
    }

    /** One item's view, bound from its layout. */
    public static final class Holder extends RecyclerView.ViewHolder {
        /**
         * Kept with the holder; text is the view that subclasses write to.
         */
        public final TextPairBinding binding;
        public final TextView text;

        public Holder(TextPairBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // text is binding.text2, so writes to text land on the inflated row view.
            this.text = binding.text2;
        }
    }
}
