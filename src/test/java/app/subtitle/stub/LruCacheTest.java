/*
 * Exercises LruCache as a set of media and view helpers. These cover a subtitle parser factory,
 * load-error retry answers, an SNTP clock sync, timestamp parsing, cue packing into a parcel, a
 * dummy DRM and a codec adapter, and tab-indicator placement. The same file also checks
 * FancyCueBrush edge paths, DrawableState copying and ButtonInsetProperty padding. The int passed
 * to the LruCache constructor differs by role: 6 for the parser factory and 0 elsewhere.
 */
package app.subtitle.stub;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;

import android.graphics.*;
import android.graphics.drawable.*;
import android.media.*;
import android.net.Uri;
import android.os.*;
import android.view.*;

import androidx.media3.common.*;
import androidx.media3.common.text.Cue;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackOptions;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.ImmutableList;

import java.io.*;
import java.net.*;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LruCache's media and shape pieces on real subtitles, packets and views. */
@RunWith(RobolectricTestRunner.class)
public class LruCacheTest {

    /**
     * Builds a Format carrying only a sample MIME type, which is all the parser factory reads
     * here.
     */
    static Format format(String mime) {
        return new Format.Builder().setSampleMimeType(mime).build();
    }

    @Test
    public void parsesSubripAndRejectsUnknownTypes() {
        LruCache factory = new LruCache(6);
        List<CharSequence> texts = new ArrayList<>();
        // One SubRip cue from 1 s to 2 s with the text Hi; the consumer records the text of the
        // first cue in each output.
        factory.create(format("application/x-subrip")).parse("1\n00:00:01,000 --> 00:00:02,000\nHi\n".getBytes(),
                SubtitleParser.OutputOptions.allCues(), c -> texts.add(c.cues.get(0).text));
        assertEquals("[Hi]", texts.toString());
        // An unknown MIME type fails at create time, before any parsing.
        assertEquals("Unsupported MIME type: text/x", assertThrows(IllegalArgumentException.class, () -> factory.create(format("text/x"))).getMessage());
    }

    static LoadErrorInfo loadError(IOException error) {
        // A load error for an empty URI and media data, with an error count of 1.
        return new LoadErrorInfo(new LoadEventInfo(0, new DataSpec(Uri.EMPTY), 0), new MediaLoadData(C.DATA_TYPE_MEDIA), error, 1);
    }

    @Test
    public void answersLoadErrorsAndSyncsTheClock() throws Exception {
        // One location and two tracks, none excluded, so a track fallback is still possible.
        FallbackOptions fallback = new FallbackOptions(1, 0, 2, 0);
        InvalidResponseCodeException notFound = new InvalidResponseCodeException(404, null, null, Collections.emptyMap(), new DataSpec(Uri.EMPTY), new byte[0]);
        // For an HTTP 404, the policy returns type 2, LoadErrorHandlingPolicy.FALLBACK_TYPE_TRACK,
        // given the options above.
        assertEquals(2, LruCache.getRetryPolicy(fallback, loadError(notFound)).type);
        // An I/O read-position-out-of-range cause gets C.TIME_UNSET, meaning no retry delay is
        // given.
        assertEquals(C.TIME_UNSET, LruCache.getRetryDelay(loadError(new IOException(new DataSourceException(PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE)))));
        LruCache sntp = new LruCache(0);
        // A throwaway UDP socket on a free port acts as the time server for one exchange.
        try (DatagramSocket server = new DatagramSocket(0)) {
            // The static host and port send the clock's query to the socket above.
            T0.SntpClock.host = "127.0.0.1";
            T0.SntpClock.port = server.getLocalPort();
            new Thread(() -> {
                try {
                    // 48 bytes is the size of an NTP packet.
                    DatagramPacket p = new DatagramPacket(new byte[48], 48);
                    server.receive(p);
                    // Byte 40 is the top byte of the transmit-timestamp seconds, and the rest of
                    // the echoed request is sent back unchanged.
                    p.getData()[40] = (byte) 0xE9;
                    // The thread answers a single packet and then ends.
                    server.send(p);
                } catch (IOException ignored) { }
            }).start();
            // Runs while the socket is still open; the try block closes it afterwards.
            sntp.load();
        }
        // The offset plus elapsedRealtime gives the synced time in milliseconds. The expected
        // seconds are 233 × 2^24 = 3909091328 minus 2208988800, the gap between the NTP and Unix
        // epochs, which gives 1700102528.
        assertEquals((0xE9L << 24) - 2208988800L, (T0.SntpClock.elapsedRealtimeOffsetMs + SystemClock.elapsedRealtime()) / 1000);
        // A second load, with the server socket now closed, must return without throwing.
        sntp.load();
        // A UTC timestamp line becomes epoch milliseconds, while text that is not a timestamp
        // throws ParserException.
        assertEquals(1767323045000L, sntp.parse(Uri.EMPTY, new ByteArrayInputStream("2026-01-02T03:04:05Z\n".getBytes())));
        assertThrows(ParserException.class, () -> sntp.parse(Uri.EMPTY, new ByteArrayInputStream("soon".getBytes())));
    }

    @Test
    public void packsCuesAndStubsAnswerAsDummies() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        // Packs a 5000 duration with one text cue and one 4×2 bitmap cue into marshalled parcel
        // bytes.
        byte[] bytes = LruCache.packBundles(5000, ImmutableList.of(new o0.SerializableCue(new Cue.Builder().setText("Hi").build()),
                new o0.SerializableCue(new Cue.Builder().setBitmap(bitmap).build())));
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the position at the end, so it is reset before the bundle is read.
        parcel.setDataPosition(0);
        Bundle pack = parcel.readBundle(getClass().getClassLoader());
        ArrayList<Bundle> list = pack.getParcelableArrayList("c");
        // Key c holds the cue bundles in order, and key d holds the 5000.
        assertEquals("Hi 4 5000", Cue.fromBundle(list.get(0)).text + " " + Cue.fromBundle(list.get(1)).bitmap.getWidth() + " " + pack.getLong("d"));

        LruCache stub = new LruCache(0);
        // Opening a DRM session on the stub throws MediaDrmException with the dummy message.
        assertEquals("Attempting to open a session using a dummy ExoMediaDrm.", assertThrows(MediaDrmException.class, stub::openSession).getMessage());
        G0.CodecConfiguration config = new G0.CodecConfiguration(new G0.CodecInfo("c2.test.decoder", true), MediaFormat.createAudioFormat("audio/raw", 44100, 2), null, null, null);
        // The created adapter exposes a codec carrying the name from the configuration.
        assertEquals("c2.test.decoder", stub.createAdapter(config).codec().getName());
    }

    @Test
    public void drawsMarkerEdgeInsetsButtonCopiesState() {
        EdgePath path = new EdgePath();
        // Both ends sit symmetrically about 50, half of the 100 width, at 7.07 to each side.
        new FancyCueBrush(10).buildEdgePath(100, 50, 0, path);
        assertEquals(42.93f, path.startX, 0.01f);
        assertEquals(57.07f, path.endX, 0.01f);

        // MaterialButton needs a MaterialComponents theme on its context to be created.
        ContextThemeWrapper context = new ContextThemeWrapper(getApplication(), com.google.android.material.R.style.Theme_MaterialComponents);
        MaterialButton button = new MaterialButton(context);
        button.setPadding(20, 0, 20, 0);
        DrawableState state = new DrawableState(new ShapeModel());
        state.bounds = new Rect();
        ShapedDrawable drawable = (ShapedDrawable) new DrawableState(state).newDrawable();
        // Copying through the state's constructor marks the drawable as coming from a constant
        // state and gives it its own bounds Rect, not the source's.
        assertTrue(drawable.fromConstantState && drawable.state.bounds != state.bounds);
        drawable.propertyValues = new float[4];
        drawable.buttonHolder = new U3.ButtonHolder(button);
        new ButtonInsetProperty(1).setValue(drawable, 100);
        // Setting the property to 100 raises the button's left padding from 20 to 31.
        assertEquals(31, button.getPaddingLeft());

        TabLayout tabs = new TabLayout(context);
        // With full width off, the indicator follows the label width rather than the whole tab.
        tabs.setTabIndicatorFullWidth(false);
        T4.TabView from = new T4.TabView(context);
        View label = new View(context), to = new View(context);
        from.addView(label);
        from.layout(0, 0, 200, 40);
        // The label spans 70..130 inside a 0..200 tab, while the target view at 200..400 has no
        // label.
        label.layout(70, 10, 130, 30);
        to.layout(200, 0, 400, 40);
        Drawable indicator = new ColorDrawable();
        indicator.setBounds(0, 36, 1, 40);
        new LruCache(0).updateIndicatorBounds(tabs, from, to, 0.5f, indicator);
        // Halfway between 70..130 and 200..400 is left (70+200)/2 = 135 and right (130+400)/2 =
        // 265; top and bottom keep the indicator's own 36..40.
        assertEquals(new Rect(135, 36, 265, 40), indicator.getBounds());
    }
}
