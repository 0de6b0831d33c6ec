package Q1;

import media.core.TaggedHolder;

/**
 * Listener tied to the holder that made it.
 */
public final class ViewListener {
    public final TaggedHolder owner;

    public ViewListener(TaggedHolder owner) {
        this.owner = owner;
    }
}
