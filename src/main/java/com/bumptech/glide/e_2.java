package com.bumptech.glide;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * A font load callback: w gets the failure reason, x the loaded typeface.
 */
public abstract class e_2 extends TextAppearanceFontCallback {

    public abstract void w(int reason);

    public abstract void x(Typeface typeface, boolean synchronous);

    @Override
    public void onFontRetrievalFailed(int reason) {
        w(reason);
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean synchronous) {
        x(typeface, synchronous);
    }
}
