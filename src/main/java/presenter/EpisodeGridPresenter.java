package presenter;

import app.ui.click.ClickDispatcher;

import com.fongmi.android.tv.bean.Episode;
import com.fongmi.android.tv.ui.adapter.TextRowAdapter;

/**
 * The episode grid of the video screen, used when a flag has many episodes; a tap hands the
 * episode to callback.
 */
public class EpisodeGridPresenter extends TextRowAdapter<Episode> {

    public final EpisodePresenter.OnClickListener callback;

    public EpisodeGridPresenter(EpisodePresenter.OnClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(TextRowAdapter.Holder holder, int position) {
        holder.text.setText(items.get(position).getName());
        // Mode 6 here, mode 5 in the episode row. The dispatcher gets this adapter and the episode
        // now at this position.
        holder.text.setOnClickListener(new ClickDispatcher(this, items.get(position), 6));
    }
}
