package com.fongmi.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The loading/content switcher: a frame that holds the content views it is given.
 */
public class ProgressLayout extends FrameLayout {

    /**
     * The only constructor is the inflation one; code that builds it passes null attrs.
     */
    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
