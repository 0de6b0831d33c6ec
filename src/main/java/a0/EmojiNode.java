package a0;

import android.util.SparseArray;

/**
 * A node of the emoji trie: children by code point, and the emoji that ends here, if any.
 */
public final class EmojiNode {
    public final SparseArray children = new SparseArray();
    /**
     * Null when no emoji ends at this node; it may still have children.
     */
    public EmojiInfo metadata;
}
