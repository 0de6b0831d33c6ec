package C1;

import androidx.media3.extractor.text.SubtitleParser;

/**
 * A subtitle parser, holding media3's parser for its format.
 */
public abstract class m_2 {
    public final SubtitleParser parser;

    protected m_2(SubtitleParser parser) {
        this.parser = parser;
    }
}
