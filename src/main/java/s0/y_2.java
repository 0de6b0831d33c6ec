package s0;

import java.io.IOException;

/**
 * An HTTP response with an error status; n is the status.
 */
public final class y_2 extends IOException {
    public final int n;

    public y_2(int responseCode) {
        super("Response code: " + responseCode);
        this.n = responseCode;
    }
}
