package header;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textview.MaterialTextView;

/**
 * The header line of a page: shows the title text it is given.
 */
public class HeaderBlock extends MaterialTextView {

    /**
     * Used for inflation from layout XML; attrs carry the view's style and text.
     */
    public HeaderBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
