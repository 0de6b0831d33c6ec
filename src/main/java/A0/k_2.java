package A0;

import androidx.media3.extractor.text.webvtt.Mp4WebvttParser;

/**
 * The WebVTT-in-MP4 subtitle parser.
 */
public final class k_2 extends C1.m_2 {
    public final int kind;

    public k_2(byte unused, int kind) {
        super(new Mp4WebvttParser());
        this.kind = kind;
    }
}
