package e5;

import W0.ExtractorOutput;

import m0.ReadException;

import p0.ByteReader;

/**
 * Reader fed with the payload of received packets, which it parses into the tracks of an output.
 */
public interface ImageTypeReader {
    void seekTo(long position, long timeUs);

    void feedTsPacket(int type, long pts, ByteReader packet, boolean continuity) throws ReadException;

    /**
     * Set the output before the first feedTsPacket, so parsed tracks have somewhere to go.
     */
    void setSource(ExtractorOutput output, int trackType);

    void onSeekFinished(long timeUs);
}
