package collect;

import java.util.AbstractList;
import java.util.Collection;

/**
 * An immutable list, and its builders.
 */
public abstract class MediaButtonPreferencesUtil extends AbstractList<Object> {

    public static CommandButtonList of(Object first, Object second) {
        return new CommandButtonList(new Object[]{first, second}, 2);
    }

    public static MediaButtonPreferencesUtil copyOf(Collection<?> items) {
        // toArray copies, so later changes to items do not reach the list.
        return new CommandButtonList(items.toArray(), items.size());
    }

    /** The first count elements of the array as a list, sharing the array. */
    public static CommandButtonList fromArray(int count, Object[] elements) {
        // count must not exceed elements.length. Later writes to the array show in the list.
        return new CommandButtonList(elements, count);
    }
}
