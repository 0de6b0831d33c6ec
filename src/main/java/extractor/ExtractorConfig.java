package extractor;

/**
 * How a TS extractor runs: its mode (0 multi-program, 1 single program, 2 HLS) and packet size.
 */
public final class ExtractorConfig {
    public final int mode;
    /**
     * The byte length of each TS packet the extractor reads.
     */
    public final int packetSize;

    public ExtractorConfig(int mode, int packetSize) {
        this.mode = mode;
        this.packetSize = packetSize;
    }
}
