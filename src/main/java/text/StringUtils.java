package text;

import java.util.stream.Collector;
import java.util.stream.Collectors;

/**
 * String helpers for streams.
 */
public final class StringUtils {

    /** Joins the strings of a stream with sep between them. */
    public static Collector<CharSequence, ?, String> joining(String sep) {
        // For example, "a", "b" and "c" joined with "-" give "a-b-c".
        return Collectors.joining(sep);
    }
}
