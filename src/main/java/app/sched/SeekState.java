package app.sched;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textview.MaterialTextView;

/**
 * The seek state label of the player overlay: shows the position text it is given.
 */
public class SeekState extends MaterialTextView {

    /**
     * The two-argument constructor lets the view be inflated from layout XML.
     */
    public SeekState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
