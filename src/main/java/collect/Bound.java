package collect;

/**
 * One end of a range: just below or just above a value; a null value lies below or above every
 * value.
 */
public final class Bound {
    public final Comparable value;
    public final boolean above;

    public Bound(Comparable value, boolean above) {
        this.value = value;
        this.above = above;
    }

    @SuppressWarnings("unchecked")
    public int compare(Bound other) {
        if (value == null || other.value == null) {
            // A null value ranks -1 when below or +1 when above, and a set value ranks 0. So a
            // null bound that is above exceeds every set one.
            int a = value == null ? (above ? 1 : -1) : 0;
            int b = other.value == null ? (other.above ? 1 : -1) : 0;
            return Integer.compare(a, b);
        }
        int c = value.compareTo(other.value);
        // Equal values put the below bound first: _5 sorts before ^5.
        return c != 0 ? c : Boolean.compare(above, other.above);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Bound && compare((Bound) o) == 0;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(value, above);
    }

    @Override
    public String toString() {
        return (above ? "^" : "_") + value;
    }
}
