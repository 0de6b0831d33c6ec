package format;

import androidx.media3.common.Format;

/**
 * Names track formats.
 */
public final class FormatUtils {

    /** The text a Track keeps to find its format again among the player's tracks. */
    public static String fingerprint(Format format) {
        // Formats that differ only in fields the log string leaves out get the same fingerprint.
        return Format.toLogString(format);
    }
}
