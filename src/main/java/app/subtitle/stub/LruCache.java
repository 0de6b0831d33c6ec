package app.subtitle.stub;

import W0.I_2;

import Z4.a0_2;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaDrmException;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Surface;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import m0.V_2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * One class implementing many unrelated interfaces. The int variant picks the behavior in E, d and
 * y, where only 6 supports subtitle formats and every other value supports none.
 */
public class LruCache implements
        S0.p_2,
        C0.y_2,
        C1.k_2,
        F2.b_2,
        Callback,
        G0.m_2,
        S0.h_2,
        O0.o_2,
        R.x_2,
        S0.o_2,
        S0.j,
        U2.f_2,
        W0.g_2,
        W0.r_2 {

    public final int variant;

    public LruCache(int t) {
        this.variant = t;
    }

    /**
     * This overload ignores its argument and always uses variant 14.
     */
    public LruCache(J0.z_2 canvas) {
        this.variant = 14;
    }

    /**
     * A null view gives an empty RectF. When layout.P is false and the view is a T4.k_2, the
     * content width is raised to at least F4.u_2.e(context, 24) and centered on the view. For
     * example, left 100 and right 300 with width 60 (if at least that minimum) gives left 170 and
     * right 230. Any other view returns its own bounds.
     */
    public static RectF computeTabBounds(TabLayout layout, View view) {
        if (view == null) {
            return new RectF();
        }
        if (!layout.isTabIndicatorFullWidth() && view instanceof T4.k_2) {
            T4.k_2 tabView = (T4.k_2) view;
            int contentWidth = tabView.getContentWidth();
            int contentHeight = tabView.getContentHeight();

            int minWidth = (int) F4.u_2.e(tabView.getContext(), 24);
            if (contentWidth < minWidth) {
                contentWidth = minWidth;
            }
            int viewLeft = tabView.getLeft();
            int viewRight = tabView.getRight();
            int horizontalCenter = (viewLeft + viewRight) / 2;
            int viewTop = tabView.getTop();
            int viewBottom = tabView.getBottom();

            int verticalCenter = (viewTop + viewBottom) / 2;

            int half = contentWidth / 2;
            int top = verticalCenter - contentHeight / 2;
            int leftPx = horizontalCenter - half;
            int topPx = top;
            int rightPx = horizontalCenter + half;
            int bottomPx = contentHeight / 2 + verticalCenter;
            return new RectF(leftPx, topPx, rightPx, bottomPx);
        }

        return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    @Override
    public int A() {
        return 1;
    }

    /**
     * The trace section carries the codec name taken from configuration.m.
     */
    public static MediaCodec createCodec(G0.l_2 configuration) throws IOException {
        String name = ((G0.q_2) configuration.m).a;
        Trace.beginSection("createCodec:" + name);
        MediaCodec mediaCodec = MediaCodec.createByCodecName(name);
        Trace.endSection();
        return mediaCodec;
    }

    /**
     * Each bitmap is PNG-compressed into its own bundle under o0.b_2.x. PNG is lossless, so
     * quality 0 has no effect. Parcel.marshall output is not a stable format, so these bytes
     * should not be persisted.
     */
    public static byte[] packBundles(long frameNs, a0_2 bundles) {
        ArrayList<Bundle> bundleList = new ArrayList<>(bundles.size());
        for (o0.b_2 pair : (Iterable<o0.b_2>) bundles) {
            Bundle bundle = pair.c();
            Bitmap bitmap = pair.d;
            if (bitmap != null) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                u2.a_2.r(bitmap.compress(Bitmap.CompressFormat.PNG, 0, outputStream));
                bundle.putByteArray(o0.b_2.x, outputStream.toByteArray());
            }

            bundleList.add(bundle);
        }
        Bundle packBundle = new Bundle();
        packBundle.putParcelableArrayList("c", bundleList);
        packBundle.putLong("d", frameNs);
        Parcel obtain = Parcel.obtain();
        obtain.writeBundle(packBundle);
        byte[] parcel = obtain.marshall();
        obtain.recycle();
        return parcel;
    }

    public static L2.a_2 openConnection2(String urlString) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new L2.a_2(connection);
    }

    /**
     * Only an s0.y_2 carrying one of the six listed statuses gets a policy. Option 1 (300000L) is
     * preferred over option 2 (60000L), and the method returns null if neither is allowed or for
     * any other error.
     */
    public static N1.f_2 getRetryPolicy(F4.y_2 loaderErrorThrower, G0.z_2 mediaBuffer) {
        IOException error = (IOException) mediaBuffer.n;
        if (error instanceof s0.y_2) {
            int status = ((s0.y_2) error).n;
            if (status == 403 || status == 404 || status == 410 || status == 416 || status == 500 || status == 503) {
                return loaderErrorThrower.a(1) ? new N1.f_2(1, 300000L) : loaderErrorThrower.a(2) ? new N1.f_2(2, 60000L) : null;
            }
        }
        return null;
    }

    /**
     * Walks the whole cause chain. Any listed type, or an s0.j with i == 2008, returns
     * -9223372036854775807 (Long.MIN_VALUE + 1). Otherwise the result grows 1000 per try past the
     * first and is capped at 5000: m = 3 gives 2000, m = 7 gives 5000.
     */
    public static long getRetryDelay(G0.z_2 mediaBuffer) {
        for (Throwable th = (IOException) mediaBuffer.n; th != null; th = th.getCause()) {
            if (th instanceof V_2 || th instanceof FileNotFoundException || th instanceof s0.u_2 || th instanceof S0.m_2
                    || (th instanceof s0.j && ((s0.j) th).i == 2008)) {
                return -9223372036854775807L;
            }
        }
        return Math.min((mediaBuffer.m - 1) * 1000, 5000);
    }

    /**
     * Returns 6 for 7 and 3 for every other value.
     */
    public int limitFor(int i) {

        if (i == 7) {
            return 6;
        }

        return 3;

    }

    /**
     * Creates, configures and starts the codec. Configure flag 8 is passed only when there is no
     * surface, m.h is set and the SDK is 35 or higher.
     */
    @Override
    public G0.n_2 B(G0.l_2 mediaCodecInfo) {
        Exception e;
        MediaCodec mediaCodec = null;
        try {
            mediaCodec = createCodec(mediaCodecInfo);
            Trace.beginSection("configureCodec");
            Surface surface = (Surface) mediaCodecInfo.p;
            mediaCodec.configure((MediaFormat) mediaCodecInfo.n_3, surface, (MediaCrypto) mediaCodecInfo.q, (surface == null && ((G0.q_2) mediaCodecInfo.m).h && Build.VERSION.SDK_INT >= 35) ? 8 : 0);
            Trace.endSection();
            Trace.beginSection("startCodec");
            mediaCodec.start();
            Trace.endSection();
            return new G0.C_2(mediaCodec, (G0.k_2) mediaCodecInfo.r);
        } catch (IOException e2) {
            e = e2;
            // Releases the codec before rethrowing, so one that failed to configure or start is
            // not left open.
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            // sneakyThrow lets the checked IOException escape although B does not declare it.
            throw sneakyThrow(e);
        } catch (RuntimeException e3) {
            e = e3;
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            throw sneakyThrow(e);
        }
    }

    @Override
    public void C() {

    }

    @Override
    public N1.f_2 D(S0.j task, long chunkNs, long canonicalChunkNs, IOException error, int tries) {
        J0.x_2 loadable = (J0.x_2) task;
        return S0.n_2.p;
    }

    /**
     * Only variant 6 accepts anything: the nine subtitle MIME types. This list must stay in step
     * with the cases in d and y.
     */
    @Override
    public boolean E(m0.w_2 t) {
        switch (this.variant) {
            default:
                return false;

            case 6:
                String sampleMimeType = t.o;
                return Objects.equals(sampleMimeType, "text/x-ssa") || Objects.equals(sampleMimeType, "text/vtt") ||
                        Objects.equals(sampleMimeType, "application/x-mp4-vtt") || Objects.equals(sampleMimeType, "application/x-subrip") ||
                        Objects.equals(sampleMimeType, "application/x-quicktime-tx3g") || Objects.equals(sampleMimeType, "application/pgs") ||
                        Objects.equals(sampleMimeType, "application/vobsub") || Objects.equals(sampleMimeType, "application/dvbsubs") ||
                        Objects.equals(sampleMimeType, "application/ttml+xml");
        }
    }

    @Override
    public void F(S0.j loadable, long chunkNs, long canonicalChunkNs) {
        J0.x_2 inputLoadable = (J0.x_2) loadable;
    }

    @Override
    public boolean H(String keyBytes, byte[] responseData) {
        throw new IllegalStateException();
    }

    public float getScale(float ignoredA) {
        return 1.0f;
    }

    public void reset() {

    }

    @Override
    public void M0() {
        throw new java.lang.UnsupportedOperationException();
    }

    public void setLanguage(String lang) {

    }

    @Override
    public void O0(W0.B_2 b) {
        throw new UnsupportedOperationException();
    }

    public boolean isFancyCueBrush() {
        return this instanceof FancyCueBrush;
    }

    /**
     * Base edge is a straight segment to (u, 0). FancyCueBrush overrides this.
     */
    public void buildEdgePath(float u, float v, float v2, EdgePath path) {
        path.lineTo(u, 0.0f);
    }

    @Override
    public I_2 R0(int i, int i1) {
        throw new UnsupportedOperationException();
    }

    public void start() {

    }

    public void stop() {

    }

    /**
     * Blends the left and right edges between the two tabs' bounds by miniThumbAlpha through
     * l4.a_2.c. The drawable's current top and bottom are kept.
     */
    public void updateIndicatorBounds(TabLayout tabLayout, View selectedView, View miniSlideView, float miniThumbAlpha, Drawable miniThumb) {
        RectF selectedTab = computeTabBounds(tabLayout, selectedView);
        RectF miniSlideViewBounds = computeTabBounds(tabLayout, miniSlideView);

        int left = l4.a_2.c((int) selectedTab.left, miniThumbAlpha, (int) miniSlideViewBounds.left);
        Rect oldBounds = miniThumb.getBounds();
        int right = l4.a_2.c((int) selectedTab.right, miniThumbAlpha, (int) miniSlideViewBounds.right);
        miniThumb.setBounds(left, oldBounds.top, right, miniThumb.getBounds().bottom);
    }

    @Override
    public void a() {

    }

    @Override
    public Map b(byte[] responseData) {
        throw new IllegalStateException();
    }

    @Override
    public void c(byte[] sessionId, Object initData, MessageDigest callback) {

    }

    /**
     * Variant 6 returns 1 for ssa, subrip, vtt and ttml, and 2 for the other five types. A null or
     * unknown MIME type throws. Every other variant returns 1 for any input.
     */
    @Override
    public int d(m0.w_2 input) {
        int res = 1;
        switch (this.variant) {
            default:
                return res;
            case 6:
                String mimeType = input.o;
                if (mimeType != null) {
                    switch (mimeType) {
                        case "text/x-ssa":
                        case "application/x-subrip":
                        case "text/vtt":
                        case "application/ttml+xml":
                            return res;
                        case "application/dvbsubs":
                        case "application/pgs":
                        case "application/x-mp4-vtt":
                        case "application/x-quicktime-tx3g":
                        case "application/vobsub":
                            return 2;
                        default:
                            break;
                    }
                }
                throw new IllegalArgumentException(u3.j.b("Unsupported MIME type: ", mimeType));
        }
    }

    @Override
    public long e(long playPositionUs) {
        return playPositionUs;
    }

    @Override
    public void f(S0.j loadable, long chunkNs, long canonicalChunkNs, boolean released) {
        J0.x_2 inputLoadable = (J0.x_2) loadable;
    }

    @Override
    public C0.x_2 g() {
        throw new IllegalStateException();
    }

    @Override
    public boolean h(float f0) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public P2.a_2 i() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void j(L2.c_2 listener) {

    }

    @Override
    public long k() {
        throw new NoSuchElementException();
    }

    @Override
    public boolean l(float seek) {
        return false;
    }

    @Override
    public w0.b_2 m(byte[] responseData) {
        throw new IllegalStateException();
    }

    /**
     * Always throws, so no DRM session can be opened through this class.
     */
    @Override
    public byte[] n() throws MediaDrmException {
        throw new MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.");
    }

    @Override
    public boolean next() {
        return false;
    }

    @Override
    public long o() {
        throw new NoSuchElementException();
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) {

    }

    @Override
    public void onScrollLimit(int primaryDirection, int primaryItemIndex, int secondaryDirection, boolean fromMouseOrTrackpad) {

    }

    @Override
    public void onScrollProgress(int primaryDirection, int primaryItemIndex, int distanceToScroll, int consumedScroll) {

    }

    // Reads the time once and stores it, unless it was stored already.
    @Override
    public void p() {
        // The outer lock makes concurrent callers wait in turn, so T0.b_2.a() runs at most once
        // even if two threads reach the flag check together. The inner lock is not held while that
        // call runs.
        synchronized (T0.b_2.a) {
            Object lock = T0.b_2.b;
            synchronized (lock) {
                if (T0.b_2.c) {
                    return;
                }
            }
            final long time = T0.b_2.a();
            synchronized (lock) {
                SystemClock.elapsedRealtime();
                T0.b_2.d = time;
                T0.b_2.c = true;
                return;
            }
        }
    }

    @Override
    public void q(byte[] sessionId, byte[] keySetId) {
        throw new IllegalStateException();
    }

    @Override
    public void r(byte[] keySetId) {

    }

    @Override
    public void release() {

    }

    @Override
    public byte[] t(byte[] sessionId, byte[] responseData) {
        throw new IllegalStateException();
    }

    /**
     * Only the first line of the entity is read and handed to p0.I_2.Z. An IOException is rethrown
     * unchecked.
     */
    @Override
    public Object u(Uri uri, s0.k_2 entity) throws V_2 {
        try {
            return p0.I_2.Z(new BufferedReader(new InputStreamReader(entity)).readLine());
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public float v() {
        return 1.0f;
    }

    @Override
    public void w(byte[] sessionId) {
        throw new IllegalStateException();
    }

    @Override
    public C0.w_2 x(byte[] packet, List list, int v, HashMap map) {
        throw new IllegalStateException();
    }

    /**
     * Variant 6 maps each accepted MIME type to its parser and passes subtitle.r to those that
     * take it. A null or unmapped MIME type throws IllegalArgumentException, and other variants
     * throw IllegalStateException.
     */
    @Override
    public C1.m_2 y(m0.w_2 subtitle) {
        switch (this.variant) {
            default:
                throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
            case 6:
                String mimeType = subtitle.o;
                List list = subtitle.r;
                if (mimeType != null) {
                    C1.m_2 t = null;
                    switch (mimeType) {
                        case "application/dvbsubs":
                            t = new E1.i(list);
                            break;
                        case "application/pgs":
                            t = new A0.b_2(2);
                            break;
                        case "application/x-mp4-vtt":
                            t = new A0.k_2((byte) 0, 11);
                            break;
                        case "text/vtt":
                            t = new L1.i();
                            break;
                        case "text/x-ssa":
                            t = new G1.c_2(list);
                            break;
                        case "application/vobsub":
                            t = new K1.b_2(list);
                            break;
                        case "application/x-subrip":
                            t = new H1.a_2();
                            break;
                        case "application/x-quicktime-tx3g":
                            t = new J1.a_2(list);
                            break;
                        case "application/ttml+xml":
                            t = new I1.f_2();
                            break;
                    }

                    if (t != null) {
                        return t;
                    }
                }
                throw new IllegalArgumentException(u3.j.b("Unsupported MIME type: ", mimeType));
        }
    }

    @Override
    public float z() {
        return 0.0f;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
