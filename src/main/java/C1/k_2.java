package C1;

import androidx.media3.common.Format;
import androidx.media3.extractor.text.SubtitleParser;

import m0.w_2;

/**
 * Makes subtitle parsers: which formats it takes (E), how cues replace each other (d: 1 merge,
 * 2 replace), and the parser (y); it serves as media3's SubtitleParser.Factory.
 */
public interface k_2 extends SubtitleParser.Factory {
    boolean E(w_2 format);

    int d(w_2 format);

    SubtitleParser y(w_2 format);

    @Override
    default boolean supportsFormat(Format format) {
        return E(new w_2(format));
    }

    @Override
    default int getCueReplacementBehavior(Format format) {
        return d(new w_2(format));
    }

    @Override
    default SubtitleParser create(Format format) {
        return y(new w_2(format));
    }
}
