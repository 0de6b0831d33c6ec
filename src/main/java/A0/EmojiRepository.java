package A0;

import a0.EmojiNode;

/**
 * The emoji trie, from its root node.
 */
public final class EmojiRepository {
    public final EmojiNode root;

    public EmojiRepository(EmojiNode root) {
        this.root = root;
    }
}
