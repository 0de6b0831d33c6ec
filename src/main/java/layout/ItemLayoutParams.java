package layout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list item's layout params with its margins.
 */
public class ItemLayoutParams extends RecyclerView.LayoutParams {

    /**
     * Width and height take pixel sizes or the MATCH_PARENT and WRAP_CONTENT constants.
     */
    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
