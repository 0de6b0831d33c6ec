package H1;

import androidx.media3.extractor.text.subrip.SubripParser;

/**
 * The SubRip subtitle parser.
 */
public final class a_2 extends C1.m_2 {

    public a_2() {
        super(new SubripParser());
    }
}
