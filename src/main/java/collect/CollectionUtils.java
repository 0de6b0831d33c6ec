package collect;

import com.google.common.collect.Iterables;

/**
 * Collection checks: non-negative sizes and the only element of a list.
 */
public final class CollectionUtils {

    public static int checkNonnegative(int value, String name) {
        if (value < 0) throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        return value;
    }

    public static Object getOnlyElement(CommandButtonList list) {
        // Throws NoSuchElementException on an empty list and IllegalArgumentException on more than
        // one element.
        return Iterables.getOnlyElement(list);
    }
}
