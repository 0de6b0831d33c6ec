package a0;

/**
 * Span that marks an emoji in a text.
 */
public class EmojiSpan {
    public final EmojiInfo metadata;

    public EmojiSpan(EmojiInfo metadata) {
        // Stored by reference, so changes to its flags show through every holder.
        this.metadata = metadata;
    }
}
