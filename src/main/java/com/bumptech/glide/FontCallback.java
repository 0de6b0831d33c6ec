package com.bumptech.glide;

import android.content.Context;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import app.font.FontProviderConfig;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * A font load callback (material's TextAppearanceFontCallback); findEmojiFontProvider finds the
 * emoji font provider.
 */
public abstract class FontCallback extends TextAppearanceFontCallback {

    /** The emoji font provider's config (emoji2's DefaultEmojiCompatConfig), null when none is installed. */
    public static FontProviderConfig findEmojiFontProvider(Context context) {
        // create gives null when no provider is found. That null is passed on rather than wrapped.
        FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(context);
        return config == null ? null : new FontProviderConfig(config);
    }
}
