package composition;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;

import java.io.InputStream;
import java.util.zip.ZipInputStream;

/**
 * Parses Lottie animations from JSON or zip (.lottie) streams, kept under cacheKey when one is given.
 */
public final class CompositionFactory {

    public static CompositionResult fromZipStream(Context context, ZipInputStream stream, String cacheKey) {
        // Parses synchronously on the calling thread, so keep it off the main thread.
        return new CompositionResult(LottieCompositionFactory.fromZipStreamSync(context, stream, cacheKey));
    }

    public static CompositionResult fromJsonStream(InputStream stream, String cacheKey) {
        // A failed parse comes back in the result's exception, not as a thrown error.
        return new CompositionResult(LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey));
    }
}
