package K1;

import androidx.media3.common.Format;
import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.List;

/**
 * Stand-in for the VobSub subtitle parser: served media3 1.4.1 has none and a bitmap subtitle decoder would
 * outgrow its one caller, so this parser takes the samples and shows no cues, each sample replacing the last.
 */
public final class VobsubParser implements SubtitleParser {
    public final List<byte[]> initializationData;

    public VobsubParser(List<byte[]> initializationData) {
        this.initializationData = initializationData;
    }

    /**
     * Passes nothing to output for any data, offset or length, so the consumer is never called.
     */
    @Override
    public void parse(byte[] data, int offset, int length, OutputOptions options, Consumer<CuesWithTiming> output) {
    }

    @Override
    public int getCueReplacementBehavior() {
        return Format.CUE_REPLACEMENT_BEHAVIOR_REPLACE;
    }
}
