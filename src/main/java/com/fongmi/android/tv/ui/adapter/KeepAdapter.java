package com.fongmi.android.tv.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.fongmi.android.tv.bean.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * The keep list; its rows come with the keep screen.
 */
public abstract class KeepAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<Keep> items = new ArrayList<>();
    public boolean deleteMode;

    /** Shows these items; null shows none. */
    public void k(List<Keep> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
