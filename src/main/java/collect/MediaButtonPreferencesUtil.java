package collect;

/**
 * Builds immutable lists.
 */
public final class MediaButtonPreferencesUtil {

    /** The first count elements of the array as a list, sharing the array. */
    public static CommandButtonList fromArray(int count, Object[] elements) {
        return new CommandButtonList(elements, count);
    }
}
