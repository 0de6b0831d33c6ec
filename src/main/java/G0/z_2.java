package G0;

import java.io.IOException;

/**
 * A failed load: the error and how many times it has failed in a row.
 */
public final class z_2 {
    public final IOException n;
    public final int m;

    public z_2(IOException error, int errorCount) {
        this.n = error;
        this.m = errorCount;
    }
}
