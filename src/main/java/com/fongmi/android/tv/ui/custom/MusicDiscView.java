package com.fongmi.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The music cover disc: shows the cover image it is given.
 */
public class MusicDiscView extends ShapeableImageView {

    /**
     * The only constructor is the inflation one; code that builds it passes null attrs.
     */
    public MusicDiscView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
