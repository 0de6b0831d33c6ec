package w6;

import com.google.common.primitives.Ints;

import java.util.Collection;

/**
 * Int array helper handed on to guava's Ints.
 */
public final class IntArrays {
    public static int[] toIntArray(Collection numbers) {
        // Elements must be Numbers; a null element throws NullPointerException.
        return Ints.toArray(numbers);
    }
}
