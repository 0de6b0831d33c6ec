package app.session.compat;

import androidx.media.MediaSessionManager;

/**
 * The app and process behind a controller (androidx.media's RemoteUserInfo).
 */
public final class RemoteUser {
    public final MediaSessionManager.RemoteUserInfo info;

    public RemoteUser(String packageName, int pid, int uid) {
        // Built from the three values as given; nothing checks them against the system.
        info = new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }
}
