package bind;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row holder that knows the screen (owner) its list belongs to.
 */
public class BoundHolder extends RecyclerView.ViewHolder {

    /**
     * Typed Object, so callers cast it to the screen type they expect.
     */
    public final Object owner;

    public BoundHolder(View view, Object owner) {
        super(view);
        this.owner = owner;
    }
}
