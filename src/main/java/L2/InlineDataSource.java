/*
 * Answers DRM provisioning and key requests from a license already held in memory. On each call it
 * wraps target's bytes in a new media3 LocalMediaDrmCallback.
 */
package L2;

import C0.FetchResult;
import C0.FetchSource;

import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.LocalMediaDrmCallback;

import java.util.UUID;

/**
 * Answers every key request with the license held in target (media3's LocalMediaDrmCallback).
 */
public final class InlineDataSource implements FetchSource {
    /**
     * This must be set before any request, or the call fails with a NullPointerException. It is
     * read again on every call, so replacing it changes the answers that follow.
     */
    public FetchResult target;

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) {
        return new LocalMediaDrmCallback(target.bytes).executeProvisionRequest(uuid, request);
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) {
        return new LocalMediaDrmCallback(target.bytes).executeKeyRequest(uuid, request);
    }
}
