package I1;

import androidx.media3.extractor.text.ttml.TtmlParser;

/**
 * The TTML subtitle parser.
 */
public final class f_2 extends C1.m_2 {

    public f_2() {
        super(new TtmlParser());
    }
}
