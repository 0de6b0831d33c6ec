package W1;

import a0.EmojiNode;

/**
 * Match state of the walk through the emoji trie: state 2 while a match is open.
 */
public final class EmojiMatcher {
    public final EmojiNode root;
    public Object currentNode;
    public Object flushNode;
    public int state = 1;
    public int matchCount;
    public int lastCodePoint;

    public EmojiMatcher(EmojiNode root) {
        this.root = root;
        currentNode = root;
    }

    public void reset() {
        state = 1;
        currentNode = root;
        // lastCodePoint and flushNode are kept across a reset.
        matchCount = 0;
    }

    /** A single code point is an emoji if it is in emoji style by default or followed by U+FE0F. */
    public boolean isEmojiStyle() {
        // currentNode must be an EmojiNode here, since it is cast.
        return lastCodePoint == 65039 || ((EmojiNode) currentNode).metadata.isDefaultEmoji();
    }
}
