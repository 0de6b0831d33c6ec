package Z4;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;

/**
 * A mapped view of a list, handed on to guava.
 */
public final class Transforms {
    public static Iterable transform(Function function, Iterable items) {
        // Guava's view is lazy, so function runs again on every iteration.
        return Iterables.transform(items, function);
    }
}
