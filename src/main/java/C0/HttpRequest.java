/*
 * Fetches DRM provisioning and key responses over HTTP through media3's HttpMediaDrmCallback.
 * Before each key request, every entry of properties is copied onto the callback as a request
 * property, so entries added between requests apply to the next key request. Provisioning requests
 * pass straight through and do not copy these entries.
 */
package C0;

import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback;
import androidx.media3.exoplayer.drm.MediaDrmCallbackException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import E1.RequestParams;

/**
 * Fetches DRM licenses over HTTP with the request headers in properties, handed on to media3's
 * HttpMediaDrmCallback.
 */
public final class HttpRequest implements FetchSource {
    public final HashMap properties = new HashMap();
    public final HttpMediaDrmCallback callback;

    public HttpRequest(String licenseUrl, boolean forceDefaultLicenseUrl, RequestParams dataSourceFactory) {
        callback = new HttpMediaDrmCallback(licenseUrl, forceDefaultLicenseUrl, dataSourceFactory);
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) throws MediaDrmCallbackException {
        return callback.executeProvisionRequest(uuid, request);
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) throws MediaDrmCallbackException {
        // This holds the map's lock while copying, so writers that lock the same map cannot change
        // it mid-loop. Keys and values must be Strings, or the cast throws ClassCastException.
        synchronized (properties) {
            for (Object entry : properties.entrySet()) {
                callback.setKeyRequestProperty((String) ((Map.Entry) entry).getKey(), (String) ((Map.Entry) entry).getValue());
            }
        }
        return callback.executeKeyRequest(uuid, request);
    }
}
