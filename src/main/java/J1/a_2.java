package J1;

import androidx.media3.extractor.text.tx3g.Tx3gParser;
import java.util.List;

/**
 * The TX3G subtitle parser.
 */
public final class a_2 extends C1.m_2 {

    public a_2(List<byte[]> initializationData) {
        super(new Tx3gParser(initializationData));
    }
}
