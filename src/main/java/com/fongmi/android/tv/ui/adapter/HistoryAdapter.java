/*
 * Binds each history row from its own row layout and relies on RecordAdapter for the list, the
 * delete mode and the taps. The kind passed to the superclass is what RecordAdapter hands
 * ClickDispatcher for each tapped row.
 */
package com.fongmi.android.tv.ui.adapter;

import com.fongmi.android.tv.ui.activity.HistoryActivity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ImageTextBinding;

import com.fongmi.android.tv.R;
import com.fongmi.android.tv.bean.History;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The history list of the history screen: one row a history; a tap runs ClickDispatcher 15 with this adapter.
 */
public class HistoryAdapter extends RecordAdapter<History> {

    /**
     * The history screen that owns this list; other code can reach it through the adapter.
     */
    public HistoryActivity activity;

    public HistoryAdapter(HistoryActivity activity) {
        // Kind 15 goes to every ClickDispatcher that RecordAdapter builds for these rows.
        super(15);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves RecyclerView to attach the row, while the parent still supplies its
        // layout params.
        LinearLayoutCompat root = (LinearLayoutCompat) LayoutInflater.from(parent.getContext()).inflate(R.layout.wire_history_row, parent, false);
        // The row's text and image views are looked up by id inside the inflated row, and
        // RecordAdapter then fills text1 and text2.
        return new Holder(new ImageTextBinding(root, (MaterialTextView) ViewBindings.findChildViewById(root, R.id.wire_row_text1), (ShapeableImageView) ViewBindings.findChildViewById(root, R.id.wire_row_image), (MaterialTextView) ViewBindings.findChildViewById(root, R.id.wire_row_text2)));
    }
}
