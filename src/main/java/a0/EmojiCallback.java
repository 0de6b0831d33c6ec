package a0;

/**
 * Receives each emoji found in a text; returning false stops the walk.
 */
public interface EmojiCallback {
    /**
     * Called for each emoji found; start and end bound it within text.
     */
    boolean handleEmoji(CharSequence text, int start, int end, EmojiInfo metadata);

    Object getResult();
}
