package com.fongmi.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The seek bar area of the player overlay: a frame that holds the seek views it is given.
 */
public class CustomSeekView extends FrameLayout {

    /**
     * The only constructor is the inflation one; code that builds it passes null attrs.
     */
    public CustomSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
