package R5;

import media.core.TaggedHolder;

/**
 * The groups of the regex match in the holder.
 */
public final class MatchGroups {
    public final TaggedHolder owner;

    public MatchGroups(TaggedHolder owner) {
        this.owner = owner;
    }
}
