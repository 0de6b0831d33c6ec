package com.fongmi.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textview.MaterialTextView;

/**
 * The lyrics view: shows the lyrics text it is given.
 */
public class LrcView extends MaterialTextView {

    /**
     * Inflation constructor only, so building it in code means passing null attrs.
     */
    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
