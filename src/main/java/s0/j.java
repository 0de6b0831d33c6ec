package s0;

import java.io.IOException;

/**
 * A data source failed; i is the reason (2008: position out of range).
 */
public final class j extends IOException {
    public final int i;

    public j(int reason) {
        super("Data source error " + reason);
        this.i = reason;
    }
}
