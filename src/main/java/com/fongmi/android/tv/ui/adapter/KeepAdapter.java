/*
 * Binds each keep row from its own row layout and relies on RecordAdapter for the list, the delete
 * mode and the taps. The kind passed to the superclass is what RecordAdapter hands ClickDispatcher
 * for each tapped row.
 */
package com.fongmi.android.tv.ui.adapter;

import com.fongmi.android.tv.ui.activity.KeepActivity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.binding.ImageTextBinding;

import com.fongmi.android.tv.R;
import com.fongmi.android.tv.bean.Keep;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The keep list of the keep screen: one row a keep; a tap runs ClickDispatcher 16 with this adapter.
 */
public class KeepAdapter extends RecordAdapter<Keep> {

    /**
     * The keep screen that owns this list; other code can reach it through the adapter.
     */
    public KeepActivity activity;

    public KeepAdapter(KeepActivity activity) {
        // Kind 16 goes to every ClickDispatcher that RecordAdapter builds for these rows.
        super(16);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayoutCompat root = (LinearLayoutCompat) LayoutInflater.from(parent.getContext()).inflate(R.layout.wire_keep_row, parent, false);
        // The views are looked up by id in this layout; they are passed in a different order from
        // the history row.
        return new Holder(new ImageTextBinding(root, (ShapeableImageView) ViewBindings.findChildViewById(root, R.id.wire_row_image), (MaterialTextView) ViewBindings.findChildViewById(root, R.id.wire_row_text1), (MaterialTextView) ViewBindings.findChildViewById(root, R.id.wire_row_text2)));
    }
}
