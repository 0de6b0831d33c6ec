package json;

/**
 * Thrown when JSON written or read is not a whole document.
 */
public class JsonFormatException extends RuntimeException {

    /**
     * A RuntimeException, so callers need not declare it.
     */
    public JsonFormatException(String message) {
        super(message);
    }
}
