package C0;

import android.os.Looper;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;

/**
 * media3 DRM session manager that hands every call on to manager(); NONE is media3's
 * DRM_UNSUPPORTED, for content without DRM.
 */
public class SessionManager implements DrmSessionManager {
    public static final SessionManager NONE = new SessionManager();

    /** The manager that does the work. */
    protected DrmSessionManager manager() {
        // Subclasses override this. The base gives media3's DRM_UNSUPPORTED, which plays only
        // clear content.
        return DrmSessionManager.DRM_UNSUPPORTED;
    }

    @Override
    public void prepare() {
        // Every call asks manager() again, so a subclass that builds lazily is created by
        // whichever method is called first.
        manager().prepare();
    }

    @Override
    public void release() {
        manager().release();
    }

    @Override
    public void setPlayer(Looper looper, PlayerId playerId) {
        manager().setPlayer(looper, playerId);
    }

    @Override
    public DrmSession acquireSession(DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        return manager().acquireSession(eventDispatcher, format);
    }

    @Override
    public int getCryptoType(Format format) {
        return manager().getCryptoType(format);
    }
}
