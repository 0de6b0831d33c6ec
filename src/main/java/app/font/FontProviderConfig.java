package app.font;

import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import app.emoji.FontRequestLoader;
import app.emoji.MetadataLoader;

/**
 * An emoji config that loads its font from a font provider (emoji2's FontRequestEmojiCompatConfig).
 */
public final class FontProviderConfig {
    public final FontRequestEmojiCompatConfig config;
    public final MetadataLoader loader;

    public FontProviderConfig(FontRequestEmojiCompatConfig config) {
        this.config = config;
        // The loader shares this config object, so changes to it reach every load.
        loader = new FontRequestLoader(config);
    }
}
