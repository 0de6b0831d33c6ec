/*
 * Copies the fields of a media item's DRM configuration when it is built, wrapping the license
 * request headers in a RequestHeaders. Equality and hashing use only the wrapped configuration, so
 * two instances built from equal configurations are equal and can serve as the same key.
 */
package m0;

import android.net.Uri;

import androidx.media3.common.MediaItem;

import java.util.Collection;
import java.util.UUID;

import Z4.RequestHeaders;

/**
 * The DRM request of a media item, read from media3's DrmConfiguration: userAgent carries the
 * force-default-license-URI flag and forceDefault the play-clear-content-without-key flag, as the
 * session provider uses them.
 */
public final class DrmRequestData {
    public final MediaItem.DrmConfiguration configuration;
    public final UUID uuid;
    public final boolean multiSession;
    public final boolean forceDefault;
    public final Collection modes;
    public final Uri licenseUri;
    public final boolean userAgent;
    public final RequestHeaders headers;
    public final byte[] keySetId;

    public DrmRequestData(MediaItem.DrmConfiguration configuration) {
        this.configuration = configuration;
        uuid = configuration.scheme;
        multiSession = configuration.multiSession;
        forceDefault = configuration.playClearContentWithoutKey;
        modes = configuration.forcedSessionTrackTypes;
        licenseUri = configuration.licenseUri;
        userAgent = configuration.forceDefaultLicenseUri;
        headers = new RequestHeaders(configuration.licenseRequestHeaders);
        // The key set id is read through the configuration's getter, unlike the other fields,
        // which are read directly.
        keySetId = configuration.getKeySetId();
    }

    @Override
    public boolean equals(Object other) {
        // Only the configuration is compared, because every other field is derived from it.
        return other instanceof DrmRequestData && configuration.equals(((DrmRequestData) other).configuration);
    }

    @Override
    public int hashCode() {
        return configuration.hashCode();
    }
}
