package S0;

import android.net.Uri;

import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.io.InputStream;

/**
 * Parses a loaded stream; it serves as media3's ParsingLoadable.Parser.
 */
public interface o_2 extends ParsingLoadable.Parser<Object> {
    Object u(Uri uri, s0.k_2 stream) throws m0.V_2;

    @Override
    default Object parse(Uri uri, InputStream stream) throws m0.V_2 {
        return u(uri, new s0.k_2(stream));
    }
}
