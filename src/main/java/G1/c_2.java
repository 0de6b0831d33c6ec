package G1;

import androidx.media3.extractor.text.ssa.SsaParser;
import java.util.List;

/**
 * The SSA subtitle parser.
 */
public final class c_2 extends C1.m_2 {

    public c_2(List<byte[]> initializationData) {
        super(new SsaParser(initializationData));
    }
}
