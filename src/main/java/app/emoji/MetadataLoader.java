package app.emoji;

import androidx.emoji2.text.EmojiCompat;

/**
 * Loads the emoji metadata and hands it to the callback (emoji2's MetadataRepoLoader).
 */
public interface MetadataLoader {
    /**
     * Implementations report through the callback's onLoaded or onFailed.
     */
    void load(EmojiCompat.MetadataRepoLoaderCallback callback);
}
