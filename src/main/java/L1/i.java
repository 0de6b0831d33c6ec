package L1;

import androidx.media3.extractor.text.webvtt.WebvttParser;

/**
 * The WebVTT subtitle parser.
 */
public final class i extends C1.m_2 {

    public i() {
        super(new WebvttParser());
    }
}
