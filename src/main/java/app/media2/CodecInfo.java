package app.media2;

import android.content.Context;

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import common.Format;

/**
 * A decoder on the device, media3's MediaCodecInfo.
 */
public final class CodecInfo {
    public final MediaCodecInfo info;
    public final String mimeType;

    public CodecInfo(MediaCodecInfo info) {
        this.info = info;
        // Copied once from info; both fields are final, so mimeType always matches this decoder.
        this.mimeType = info.mimeType;
    }

    /** Whether the decoder takes the format's profile, level and size; a failed query is no. */
    public boolean isFormatSupported(Context context, Format format, boolean tunneling) {
        try {
            // Only the format reaches the decoder query; context and tunneling are not consulted.
            return info.isFormatSupported(format.format);
        } catch (MediaCodecUtil.DecoderQueryException e) {
            return false;
        }
    }

    /**
     * Unlike isFormatSupported, no query exception is caught here.
     */
    public boolean isCompatible(Format format) {
        return info.isFormatFunctionallySupported(format.format);
    }
}
