package m0;

import java.io.IOException;

/**
 * Thrown when media data cannot be parsed.
 */
public class V_2 extends IOException {

    public V_2(String message, Throwable cause) {
        super(message, cause);
    }
}
