package K1;

import java.util.List;

/**
 * The VobSub subtitle parser. Served media3 1.4.1 has none, so it holds no media3 parser.
 */
public final class b_2 extends C1.m_2 {
    public final List<byte[]> initializationData;

    public b_2(List<byte[]> initializationData) {
        super(null);
        this.initializationData = initializationData;
    }
}
