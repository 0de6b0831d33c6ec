/*
 * Shows Vod items in rows built in code. setItems replaces the list and redraws every row.
 * onCreateViewHolder makes a row with a weighted name cell, plus a search cell when owner is set.
 * onBindViewHolder fills the name and wires the click listeners. Both methods test owner, so the
 * second child exists exactly when it gets a listener.
 */
package presenter;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.ClickDispatcher;

import bind.BoundHolder;

import com.fongmi.android.tv.bean.Vod;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items (name and remarks); a tap hands the item to callback (ClickDispatcher modes
 * 8 to 10, one per list). On a home page (owner) each row also has a search button for its name
 * (mode 3).
 */
public class VodPresenter extends RecyclerView.Adapter<BoundHolder> {

    public final OnClickListener callback;
    public final int mode;
    public final Object owner;
    public final List<Vod> items = new ArrayList<>();

    public VodPresenter(OnClickListener callback, int mode, Object owner) {
        this.callback = callback;
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * The items are copied into this adapter's own list, and every row is then rebound.
     */
    public void setItems(List<Vod> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BoundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        TextView name = new TextView(parent.getContext());
        name.setPadding(24, 16, 24, 16);
        // Width 0, WRAP_CONTENT height and weight 1 let the name take all the width the search
        // cell leaves.
        row.addView(name, new LinearLayout.LayoutParams(0, -2, 1));
        if (owner != null) {
            TextView search = new TextView(parent.getContext());
            search.setPadding(24, 16, 24, 16);
            search.setText("搜索");
            row.addView(search);
        }
        return new BoundHolder(row, owner);
    }

    @Override
    public void onBindViewHolder(BoundHolder holder, int position) {
        Vod vod = items.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(vod.getName() + (vod.isFolder() ? "/" : "") + (vod.getRemarks().isEmpty() ? "" : "  " + vod.getRemarks()));
        row.setOnClickListener(new ClickDispatcher(this, vod, mode));
        // Child 1 exists only when owner is set, as onCreateViewHolder built it.
        if (owner != null) row.getChildAt(1).setOnClickListener(new ClickDispatcher(holder, vod, 3));
    }

    /** Told which item was tapped. */
    public interface OnClickListener {
        void onItemClick(Vod item);
    }
}
