/*
 * Static wrappers that create Guava immutable lists, either through a presized builder wrapped in
 * ListBuilder or by copying an array.
 */
package Z4;

import com.google.common.collect.ImmutableList;

/**
 * Immutable list helpers handed on to guava.
 */
public final class Lists {
    public static ListBuilder builder(int expectedSize) {
        return new ListBuilder(ImmutableList.builderWithExpectedSize(expectedSize));
    }

    public static ImmutableList copyOf(Object[] items) {
        return ImmutableList.copyOf(items);
    }
}
