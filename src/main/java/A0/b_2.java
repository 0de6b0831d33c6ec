package A0;

import androidx.media3.extractor.text.pgs.PgsParser;

/**
 * The PGS (Blu-ray) subtitle parser.
 */
public final class b_2 extends C1.m_2 {
    public final int kind;

    public b_2(int kind) {
        super(new PgsParser());
        this.kind = kind;
    }
}
