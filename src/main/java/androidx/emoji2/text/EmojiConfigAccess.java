package androidx.emoji2.text;

/**
 * Reaches the metadata loader of an emoji config, which emoji2 keeps package-private.
 */
public final class EmojiConfigAccess {
    public static EmojiCompat.MetadataRepoLoader loader(EmojiCompat.Config config) {
        // Works only because this class sits in androidx.emoji2.text itself.
        return config.mMetadataLoader;
    }
}
