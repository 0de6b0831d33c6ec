package com.bumptech.glide;

import android.content.Context;
import android.graphics.Typeface;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import app.font.FontProviderConfig;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * A font load callback: w gets the failure reason, x the loaded typeface; h finds the emoji font
 * provider.
 */
public abstract class e_2 extends TextAppearanceFontCallback {

    /** The emoji font provider's config (emoji2's DefaultEmojiCompatConfig), null when none is installed. */
    public static FontProviderConfig h(Context context) {
        FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(context);
        return config == null ? null : new FontProviderConfig(config);
    }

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
