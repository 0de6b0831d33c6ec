package com.fongmi.android.tv.ui.adapter;

import com.fongmi.android.tv.ui.activity.HistoryActivity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageTextBinding;
import app.font.util.h_2;
import app.ui.click.ClickDispatcher;

import com.fongmi.android.tv.R;
import com.fongmi.android.tv.bean.History;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The history list of the history screen: one row a history; a tap runs ClickDispatcher 15 with this adapter.
 */
public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<History> items = new ArrayList<>();
    public boolean deleteMode;
    public HistoryActivity activity;

    public HistoryAdapter(HistoryActivity activity) {
        this.activity = activity;
    }

    /** Shows these items; null shows none. */
    public void k(List<History> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        notifyItemRangeChanged(0, getItemCount());
    }

    /** Drops a removed item from the list, then runs done. */
    public void remove(History item, Runnable done) {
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
        LinearLayoutCompat root = (LinearLayoutCompat) LayoutInflater.from(parent.getContext()).inflate(R.layout.wire_history_row, parent, false);
        return new Holder(new ImageTextBinding(root, (MaterialTextView) h_2.s(root, R.id.wire_row_text1), (ShapeableImageView) h_2.s(root, R.id.wire_row_image), (MaterialTextView) h_2.s(root, R.id.wire_row_text2)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        History item = items.get(position);
        ImageTextBinding row = ((HistoryAdapter.Holder) holder).binding;
        row.text1.setText((deleteMode ? "删除：" : "") + item.getVodName());
        row.text2.setText(item.getSiteKey());
        holder.itemView.setOnClickListener(new ClickDispatcher(this, item, 15));
    }

    /** A history or keep row, bound from its layout. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageTextBinding binding;

        public Holder(ImageTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
