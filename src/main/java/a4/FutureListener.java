package a4;

import media.core.TaggedHolder;

/**
 * Listener of a future held by the holder; kind 0 and 1 are its two cases.
 */
public final class FutureListener {
    public final TaggedHolder owner;
    public final int kind;

    /**
     * Keeps owner by reference; kind is stored as given, without any check.
     */
    public FutureListener(TaggedHolder owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
