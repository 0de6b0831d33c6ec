package session;

/**
 * The result code of a session command (0 success, -100 session disconnected).
 */
public final class SessionResult {
    public final int resultCode;

    public SessionResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public android.os.Bundle toBundle() {
        // Uses media3's own SessionResult to produce the bundle form.
        return new androidx.media3.session.SessionResult(resultCode).toBundle();
    }
}
