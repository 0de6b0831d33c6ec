/*
 * Builds media3's DefaultDrmSessionManager on demand from a builder set up in the constructor, so
 * that the SessionManager base class sends every DRM call to it. The constructor configures the
 * builder once with the scheme UUID, the framework MediaDrm provider, key request parameters,
 * multi-session, clear-content track types, clear-sample playback and a load error policy. The
 * first manager() call builds the manager with callback as its license source and sets playback
 * mode with keySetId.
 */
package C0;

import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;

import java.util.HashMap;
import java.util.UUID;

import O4.LruCache;

/**
 * DRM session manager of one DRM request, handed on to media3's DefaultDrmSessionManager, built on
 * first use in playback mode with keySetId. headers are the key request parameters.
 */
public final class DrmSessionConfig extends SessionManager {
    public final FetchSource callback;
    public final HashMap headers;
    /**
     * This is read only when the manager is first built, so it must be assigned before the first
     * manager() call; later assignments never reach the manager.
     */
    public byte[] keySetId;
    private final DefaultDrmSessionManager.Builder builder;
    private DefaultDrmSessionManager manager;

    public DrmSessionConfig(UUID uuid, FetchSource callback, HashMap keyRequestParameters, boolean multiSession,
            int[] clearContentTrackTypes, boolean playClearSamplesWithoutKeys, LruCache loadErrorPolicy) {
        this.callback = callback;
        this.headers = keyRequestParameters;
        builder = new DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(uuid, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .setKeyRequestParameters(keyRequestParameters)
                .setMultiSession(multiSession)
                .setUseDrmSessionsForClearContent(clearContentTrackTypes)
                .setPlayClearSamplesWithoutKeys(playClearSamplesWithoutKeys)
                .setLoadErrorHandlingPolicy(loadErrorPolicy);
    }

    @Override
    protected synchronized DrmSessionManager manager() {
        if (manager == null) {
            manager = builder.build(callback);
            manager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, keySetId);
        }
        return manager;
    }
}
