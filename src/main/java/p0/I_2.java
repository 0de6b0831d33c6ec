package p0;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.Util;

import m0.V_2;

/**
 * Date parsing for manifests.
 */
public final class I_2 {

    /** An xs:dateTime, e.g. "2026-01-02T03:04:05Z", as ms since the epoch. */
    public static long Z(String value) throws V_2 {
        try {
            return Util.parseXsDateTime(value);
        } catch (ParserException e) {
            throw new V_2(e.getMessage(), e);
        }
    }
}
