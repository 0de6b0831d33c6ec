package app.subtitle.stub;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaDrmException;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.text.Cue;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LruCache's media pieces and the shape pieces built on it, on real subtitles, packets and views. */
@RunWith(RobolectricTestRunner.class)
public class LruCacheTest {

    @Test
    public void parsesSubripAndRejectsUnknownTypes() {
        LruCache factory = new LruCache(6);
        Format srt = new Format.Builder().setSampleMimeType("application/x-subrip").build();
        List<String> texts = new ArrayList<>();
        factory.create(srt).parse("1\n00:00:01,000 --> 00:00:02,000\nHello\n".getBytes(), SubtitleParser.OutputOptions.allCues(),
                c -> texts.add(c.cues.get(0).text.toString()));
        assertEquals(Arrays.asList("Hello"), texts);
        assertEquals(2, factory.getCueReplacementBehavior(new Format.Builder().setSampleMimeType("application/pgs").build()));
        Format bad = new Format.Builder().setSampleMimeType("text/x-foo").build();
        assertEquals("Unsupported MIME type: text/x-foo", assertThrows(IllegalArgumentException.class, () -> factory.getCueReplacementBehavior(bad)).getMessage());
        assertThrows(IllegalStateException.class, () -> new LruCache(0).create(srt));
    }

    @Test
    public void answersLoadErrorsAndSyncsTheClock() throws Exception {
        F4.y_2 fallback = new F4.y_2(new LoadErrorHandlingPolicy.FallbackOptions(1, 0, 2, 0));
        assertEquals(2, LruCache.getRetryPolicy(fallback, new G0.z_2(new s0.y_2(404), 1)).type);
        assertNull(LruCache.getRetryPolicy(fallback, new G0.z_2(new s0.y_2(401), 1)));
        assertEquals(C.TIME_UNSET, LruCache.getRetryDelay(new G0.z_2(new IOException(new s0.j(2008)), 1)));
        assertEquals(2000, LruCache.getRetryDelay(new G0.z_2(new IOException(), 3)));
        LruCache sntp = new LruCache(0);
        try (DatagramSocket server = new DatagramSocket(0)) {
            T0.b_2.host = "127.0.0.1";
            T0.b_2.port = server.getLocalPort();
            new Thread(() -> {
                try {
                    DatagramPacket p = new DatagramPacket(new byte[48], 48);
                    server.receive(p);
                    long s = 2208988800L + 1_700_000_000L;
                    for (int i = 0; i < 4; i++) p.getData()[40 + i] = (byte) (s >>> (24 - 8 * i));
                    server.send(p);
                } catch (IOException ignored) { }
            }).start();
            sntp.load();
        }
        assertTrue(T0.b_2.c);
        assertTrue(Math.abs(T0.b_2.d + android.os.SystemClock.elapsedRealtime() - 1_700_000_000_000L) < 2000);
        sntp.load();
        assertEquals(S0.n_2.p, sntp.D(null, 0, 0, new IOException(), 1));
        assertEquals(1767323045000L, sntp.parse(Uri.EMPTY, new ByteArrayInputStream("2026-01-02T03:04:05Z\n".getBytes())));
        assertThrows(m0.V_2.class, () -> sntp.parse(Uri.EMPTY, new ByteArrayInputStream("soon".getBytes())));
    }

    @Test
    public void packsCuesAndStubsAnswerAsDummies() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        Z4.a0_2<o0.b_2> cues = new Z4.a0_2<>(Arrays.asList(new o0.b_2(new Cue.Builder().setText("Hi").build()),
                new o0.b_2(new Cue.Builder().setBitmap(bitmap).build())));
        byte[] bytes = LruCache.packBundles(5000, cues);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        Bundle pack = parcel.readBundle(getClass().getClassLoader());
        ArrayList<Bundle> list = pack.getParcelableArrayList("c");
        assertEquals("Hi", Cue.fromBundle(list.get(0)).text.toString());
        assertEquals(4, Cue.fromBundle(list.get(1)).bitmap.getWidth());
        assertEquals(5000, pack.getLong("d"));

        LruCache stub = new LruCache(0);
        assertEquals("Attempting to open a session using a dummy ExoMediaDrm.", assertThrows(MediaDrmException.class, stub::n).getMessage());
        assertThrows(IllegalStateException.class, stub::g);
        assertEquals("not implemented", assertThrows(IllegalStateException.class, stub::i).getMessage());
        assertFalse(stub.next());
        assertThrows(UnsupportedOperationException.class, stub::M0);
        assertEquals(7, stub.e(7));
        G0.n_2 codec = stub.B(new G0.l_2(new G0.q_2("c2.test.decoder", true), MediaFormat.createAudioFormat("audio/raw", 44100, 2), null, null, null));
        assertEquals("c2.test.decoder", codec.codec().getName());
    }

    @Test
    public void drawsMarkerEdgeInsetsButtonAndCopiesState() {
        EdgePath path = new EdgePath();
        new FancyCueBrush(10).buildEdgePath(100, 50, 0, path);
        assertEquals(42.93f, path.startX, 0.01f);
        assertEquals(57.07f, path.endX, 0.01f);
        new LruCache(0).buildEdgePath(100, 50, 0, path);
        assertEquals(100, path.endX, 0);

        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents);
        MaterialButton button = new MaterialButton(context);
        button.setPadding(20, 0, 20, 0);
        DrawableState state = new DrawableState(new ShapeModel());
        state.bounds = new android.graphics.Rect(0, 0, 8, 8);
        ShapedDrawable drawable = (ShapedDrawable) new DrawableState(state).newDrawable();
        assertTrue(drawable.fromConstantState && drawable.stateDirty);
        assertNotSame(state.bounds, drawable.state.bounds);
        drawable.propertyValues = new float[4];
        drawable.buttonHolder = new U3.O_2(button);
        ButtonInsetProperty corner = new ButtonInsetProperty(1);
        corner.setValue(drawable, 100);
        assertEquals(100, corner.getValue(drawable), 0);
        assertEquals(31, button.getPaddingLeft());
        assertEquals(9, button.getPaddingRight());

        TabLayout tabs = new TabLayout(context);
        View from = new View(context), to = new View(context);
        from.layout(0, 0, 100, 40);
        to.layout(100, 0, 300, 40);
        ColorDrawable indicator = new ColorDrawable();
        indicator.setBounds(0, 36, 100, 40);
        new LruCache(0).updateIndicatorBounds(tabs, from, to, 0.5f, indicator);
        assertEquals(new android.graphics.Rect(50, 36, 200, 40), indicator.getBounds());
    }
}
