package presenter;

import app.ui.click.ClickDispatcher;

import com.fongmi.android.tv.bean.Episode;
import com.fongmi.android.tv.ui.adapter.TextRowAdapter;

/**
 * The episode row of the video screen; a tap hands the episode to callback.
 */
public class EpisodePresenter extends TextRowAdapter<Episode> {

    public final OnClickListener callback;

    public EpisodePresenter(OnClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(TextRowAdapter.Holder holder, int position) {
        holder.text.setText(items.get(position).getName());
        // A new dispatcher on every bind, so a recycled row hands over the episode it now shows,
        // not the first one bound.
        holder.text.setOnClickListener(new ClickDispatcher(this, items.get(position), 5));
    }

    /** Told which episode was tapped. */
    public interface OnClickListener {
        /**
         * Called with the tapped episode taken from the bound row.
         */
        void onItemClick(Episode item);
    }
}
