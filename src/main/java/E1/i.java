package E1;

import androidx.media3.extractor.text.dvb.DvbParser;
import java.util.List;

/**
 * The DVB subtitle parser.
 */
public final class i extends C1.m_2 {

    public i(List<byte[]> initializationData) {
        super(new DvbParser(initializationData));
    }
}
