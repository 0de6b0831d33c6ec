package C0;

import android.media.MediaDrmException;

import androidx.media3.decoder.CryptoConfig;
import androidx.media3.exoplayer.drm.ExoMediaDrm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A DRM implementation, with the names of media3's ExoMediaDrm for the members it has: sessions,
 * key and provisioning requests and responses, key status, restored keys, acquire and release,
 * crypto type and whether a secure decoder is needed (given the MIME type first).
 */
public interface DrmBackend {
    /**
     * acquire and release count references, as in ExoMediaDrm.
     */
    void acquire();

    int getCryptoType();

    Map queryKeyStatus(byte[] sessionId);

    ExoMediaDrm.ProvisionRequest getProvisionRequest();

    boolean requiresSecureDecoder(String mimeType, byte[] sessionId);

    void setOnEventListener(ExoMediaDrm.OnEventListener listener);

    CryptoConfig createCryptoConfig(byte[] sessionId);

    /**
     * Throws MediaDrmException when no session can be opened; each opened id is given back through
     * closeSession.
     */
    byte[] openSession() throws MediaDrmException;

    void restoreKeys(byte[] sessionId, byte[] keySetId);

    void closeSession(byte[] sessionId);

    void release();

    /**
     * scope is a session id or a key set id; for offline keys the returned bytes are the key set
     * id.
     */
    byte[] provideKeyResponse(byte[] scope, byte[] response);

    void provideProvisionResponse(byte[] response);

    ExoMediaDrm.KeyRequest getKeyRequest(byte[] scope, List schemeDatas, int keyType, HashMap optionalParameters);
}
