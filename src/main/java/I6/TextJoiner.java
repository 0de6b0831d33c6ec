package I6;

import com.google.common.base.Joiner;

/**
 * Joins items with a separator, handed on to guava's Joiner.
 */
public final class TextJoiner {
    public final Joiner joiner;

    public TextJoiner(String separator) {
        joiner = Joiner.on(separator);
    }

    public String join(Iterable items) {
        // Joiner throws NullPointerException on a null item; an empty iterable gives an empty
        // string.
        return joiner.join(items);
    }
}
