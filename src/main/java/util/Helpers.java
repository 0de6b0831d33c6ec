package util;

import java.util.ArrayList;

/**
 * Small list and string helpers.
 */
public final class Helpers {

    /** prefix followed by value. */
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    /** The n-th element counted from the end, 1 being the last. */
    public static Object getFromEnd(int n, ArrayList list) {
        // n = 1 gives the last element. n = 0, or n above size, throws IndexOutOfBoundsException.
        return list.get(list.size() - n);
    }
}
