package s0;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The stream of a data source being loaded.
 */
public final class k_2 extends FilterInputStream {

    public k_2(InputStream in) {
        super(in);
    }
}
