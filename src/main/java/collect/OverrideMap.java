package collect;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableIterator;

import java.util.List;

/**
 * The track overrides of track selection parameters, one per track group.
 */
public final class OverrideMap {
    public final ImmutableList<Object> overrides;

    public OverrideMap(List<?> overrides) {
        // Copied, so later changes to the given list do not show here. A null element throws
        // NullPointerException.
        this.overrides = ImmutableList.copyOf(overrides);
    }

    public boolean isEmpty() {
        return overrides.isEmpty();
    }

    public Values values() {
        return new Values();
    }

    /** The overrides in order. */
    public final class Values {
        public UnmodifiableIterator<Object> unmodifiableIterator() {
            // Each call starts a new iterator at the first override.
            return overrides.iterator();
        }
    }
}
