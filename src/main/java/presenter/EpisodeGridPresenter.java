package presenter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.click.ClickDispatcher;

import com.fongmi.android.tv.bean.Episode;
import com.fongmi.android.tv.ui.adapter.VideoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The episode grid of the video screen, used when a flag has many episodes; a tap hands the
 * episode to callback.
 */
public class EpisodeGridPresenter extends RecyclerView.Adapter<VideoAdapter.Holder> {

    public final EpisodePresenter.OnClickListener callback;
    public final List<Episode> items = new ArrayList<>();

    public EpisodeGridPresenter(EpisodePresenter.OnClickListener callback) {
        this.callback = callback;
    }

    public void setItems(List<Episode> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VideoAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(24, 12, 24, 12);
        return new VideoAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(VideoAdapter.Holder holder, int position) {
        holder.text.setText(items.get(position).getName());
        holder.text.setOnClickListener(new ClickDispatcher(this, items.get(position), 6));
    }
}
