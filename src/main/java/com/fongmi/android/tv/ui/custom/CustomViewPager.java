package com.fongmi.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The detail page's pager area: a frame that holds the page views it is given.
 */
public class CustomViewPager extends FrameLayout {

    /**
     * The only constructor is the inflation one; code that builds it passes null attrs.
     */
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
