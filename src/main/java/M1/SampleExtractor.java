package M1;

import W0.ExtractorOutput;

import p0.ByteReader;
import p0.TimestampClock;

/**
 * Reads whole transport-stream sections of one stream and writes them to one track.
 */
public interface SampleExtractor {
    void initTrackOutput(TimestampClock clock, ExtractorOutput output, TrackDescriptor trackIdGenerator);

    void sendSample(ByteReader packet);
}
