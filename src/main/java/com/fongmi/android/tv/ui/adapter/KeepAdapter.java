package com.fongmi.android.tv.ui.adapter;

import com.fongmi.android.tv.ui.activity.KeepActivity;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageTextBinding;
import app.font.util.h_2;
import app.ui.click.ClickDispatcher;

import com.fongmi.android.tv.R;
import com.fongmi.android.tv.bean.Keep;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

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
        LinearLayoutCompat root = (LinearLayoutCompat) LayoutInflater.from(parent.getContext()).inflate(R.layout.wire_keep_row, parent, false);
        return new HistoryAdapter.Holder(new ImageTextBinding(root, (ShapeableImageView) h_2.s(root, R.id.wire_row_image), (MaterialTextView) h_2.s(root, R.id.wire_row_text1), (MaterialTextView) h_2.s(root, R.id.wire_row_text2)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Keep item = items.get(position);
        ImageTextBinding row = ((HistoryAdapter.Holder) holder).binding;
        row.text1.setText((deleteMode ? "删除：" : "") + item.getVodName());
        row.text2.setText(item.getSiteKey());
        holder.itemView.setOnClickListener(new ClickDispatcher(this, item, 16));
    }
}
