package N0;

import androidx.media3.common.C;

import com.google.common.collect.ImmutableList;

/**
 * Stream that no extractor could read; failures holds what each one reported.
 */
public final class ParserException extends androidx.media3.common.ParserException {
    public final ImmutableList failures;

    public ParserException(String message, ImmutableList failures) {
        // No cause and not marked malformed; the data type is media.
        super(message, null, false, C.DATA_TYPE_MEDIA);
        this.failures = failures;
    }
}
