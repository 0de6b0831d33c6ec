package app.media2;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import common.Format;

/**
 * Codec lookups.
 */
public final class CodecUtil {

    /** The MIME type a decoder may also take for the format (e.g. Dolby Vision as HEVC), or null. */
    public static String alternativeMimeType(Format format) {
        // The result comes straight from media3 and may be null, so callers must check it.
        return MediaCodecUtil.getAlternativeCodecMimeType(format.format);
    }
}
