package text;

/**
 * Starts a message with a value between two texts.
 */
public final class MessageBuilder {

    public static StringBuilder start(int value, String before, String after) {
        // For example, start(3, "got ", " items") holds "got 3 items" and can still be appended
        // to.
        return new StringBuilder(before).append(value).append(after);
    }
}
