/*
 * Before each load, hands the config the executor held in the executor field, then leaves loading
 * to the loader that EmojiConfigAccess gives for that config.
 */
package app.emoji;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiConfigAccess;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import java.util.concurrent.Executor;

/**
 * Loads the emoji metadata from the font provider of a config on its executor (emoji2's
 * FontRequestMetadataLoader).
 */
public final class FontRequestLoader implements MetadataLoader {
    public final Object lock = new Object();
    public Executor executor;
    private final FontRequestEmojiCompatConfig config;

    public FontRequestLoader(FontRequestEmojiCompatConfig config) {
        this.config = config;
    }

    @Override
    public void load(EmojiCompat.MetadataRepoLoaderCallback callback) {
        synchronized (lock) {
            // When executor is null, the config keeps whatever loading executor it already had.
            if (executor != null) config.setLoadingExecutor(executor);
        }
        EmojiConfigAccess.loader(config).load(callback);
    }
}
