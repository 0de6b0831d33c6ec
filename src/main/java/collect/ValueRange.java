/*
 * Holds a final pair of bounds with value equality and hashing, so ranges can serve as set members
 * or map keys.
 */
package collect;

/**
 * A range between two bounds; ALL spans every value.
 */
public final class ValueRange {
    /**
     * Both bounds hold a null value and differ only in the flag passed, false for the lower end
     * and true for the upper.
     */
    public static final ValueRange ALL = new ValueRange(new Bound(null, false), new Bound(null, true));
    public final Bound lowerBound;
    public final Bound upperBound;

    public ValueRange(Bound lowerBound, Bound upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ValueRange && lowerBound.equals(((ValueRange) o).lowerBound) && upperBound.equals(((ValueRange) o).upperBound);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields equals compares, so equal ranges hash alike; bound hashes 2 and
        // 5 give 2*31+5 = 67.
        return lowerBound.hashCode() * 31 + upperBound.hashCode();
    }

    @Override
    public String toString() {
        return lowerBound + ".." + upperBound;
    }
}
