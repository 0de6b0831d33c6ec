package C0;

import android.media.MediaDrmException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A DRM implementation: sessions, key and provisioning requests and responses.
 */
public interface y_2 {
    void a();

    int A();

    Map b(byte[] sessionId);

    x_2 g();

    boolean H(String mimeType, byte[] sessionId);

    void j(L2.c_2 listener);

    w0.b_2 m(byte[] sessionId);

    byte[] n() throws MediaDrmException;

    void q(byte[] sessionId, byte[] keySetId);

    void r(byte[] sessionId);

    void release();

    byte[] t(byte[] scope, byte[] response);

    void w(byte[] response);

    w_2 x(byte[] scope, List schemeDatas, int keyType, HashMap optionalParameters);
}
