package collect;

import java.util.ArrayList;

/**
 * Collects ranges for a ValueRangeSet.
 */
public final class RangeSetBuilder {
    /**
     * Ranges stay in the order added. Nothing here sorts, merges or checks them.
     */
    public final ArrayList ranges = new ArrayList();
}
