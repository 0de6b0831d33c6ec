/*
 * A stateless comparator over ValueRange values, shared through INSTANCE; each step delegates to
 * the bounds' own compare.
 */
package collect;

import java.util.Comparator;

/**
 * Orders ranges by lower bound, then by upper bound.
 */
public final class RangeOrdering implements Comparator<Object> {
    public static final RangeOrdering INSTANCE = new RangeOrdering();

    @Override
    public int compare(Object a, Object b) {
        // Arguments that are not ValueRange throw ClassCastException here.
        ValueRange x = (ValueRange) a;
        ValueRange y = (ValueRange) b;
        int c = x.lowerBound.compare(y.lowerBound);
        return c != 0 ? c : x.upperBound.compare(y.upperBound);
    }
}
