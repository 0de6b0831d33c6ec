package C0;

import android.media.MediaDrmException;

import androidx.media3.decoder.CryptoConfig;
import androidx.media3.exoplayer.drm.ExoMediaDrm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A DRM implementation: sessions (n opens, r closes), key and provisioning requests and responses
 * (t and w take them), key status (b), restored keys (q), acquire (a), crypto type (A) and whether
 * a secure decoder is needed (H).
 */
public interface DrmBackend {
    void a();

    int A();

    Map b(byte[] sessionId);

    ExoMediaDrm.ProvisionRequest getProvisionRequest();

    boolean H(String mimeType, byte[] sessionId);

    void setOnEventListener(ExoMediaDrm.OnEventListener listener);

    CryptoConfig createCryptoConfig(byte[] sessionId);

    byte[] n() throws MediaDrmException;

    void q(byte[] sessionId, byte[] keySetId);

    void r(byte[] sessionId);

    void release();

    byte[] t(byte[] scope, byte[] response);

    void w(byte[] response);

    ExoMediaDrm.KeyRequest getKeyRequest(byte[] scope, List schemeDatas, int keyType, HashMap optionalParameters);
}
