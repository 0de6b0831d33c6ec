package player;

import androidx.media3.common.PlaybackException;

/**
 * A playback failure with its error code.
 */
public class PlaybackError extends PlaybackException {

    /**
     * Message, cause and code go straight to media3, so getErrorCode() returns the errorCode given
     * here.
     */
    public PlaybackError(String message, Throwable cause, int errorCode) {
        super(message, cause, errorCode);
    }
}
