package app.sched;

import java.io.IOException;

/**
 * A fatal error of a media period, kept until a reader asks for it.
 */
public class DecodeException extends IOException {

    /**
     * The message is the only detail kept; no cause is attached.
     */
    public DecodeException(String message) {
        super(message);
    }
}
