package com.fongmi.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.fongmi.android.tv.AppTest;
import com.fongmi.android.tv.R;
import com.fongmi.android.tv.bean.Site;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The video screen over a site and media served from 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    HttpServer server;
    String base;
    /** How often the screen's player became READY. */
    int readied;

    /** A mono 8 kHz 16-bit PCM WAV (silence) of the given seconds; k.wav lasts (k + 2) * 10 s. */
    static byte[] wav(int seconds) {
        int data = seconds * 8000 * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data);
        return b.array();
    }

    @Before
    public void serve() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = null;
            if (path.equals("/api")) body = ("{\"list\":[{\"vod_id\":\"1\",\"vod_name\":\"Test\",\"vod_play_from\":\"A$$$B\",\"vod_play_url\":\"e1$" + base + "/1.wav#e2$" + base + "/2.wav$$$f1$" + base + "/3.wav\"}]}").getBytes();
            else if (path.endsWith(".wav")) body = wav((path.charAt(1) - '0' + 2) * 10);
            else if (path.equals("/broken.mp4")) body = "this is not a media file, only some text".repeat(40).getBytes();
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    VideoActivity open() throws Exception {
        Site site = new Site();
        site.setKey("test");
        site.setName("Test");
        site.setApi(base + "/api");
        site.save();
        Activity home = AppTest.launch();
        VideoActivity.start(home, "test", "1", "Test", "");
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).create();
        VideoActivity activity = controller.get();
        activity.players.current.player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY) readied++;
            }
        });
        controller.start().postCreate(null).resume().visible();
        try { await(() -> readied > 0); } finally { System.out.println("DBG state=" + activity.players.current.player.getPlaybackState() + " media=" + (activity.media == null ? null : activity.media.url) + " err=" + ((TextView) activity.findViewById(R.id.video_error)).getText() + " perr=" + activity.players.current.player.getPlayerError()); }
        return activity;
    }

    /** Taps the item at position of the list with the given id. */
    static void tap(VideoActivity activity, int list, int position) {
        RecyclerView view = activity.findViewById(list);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        view.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Waits for the player to become READY again after something asked it to play. */
    void played(VideoActivity activity, Runnable action) throws InterruptedException {
        int before = readied;
        action.run();
        await(() -> readied > before);
    }

    static long duration(VideoActivity activity) {
        return activity.players.current.player.getDuration();
    }

    @Test
    public void opensVodAndPlaysFirstEpisode() throws Exception {
        VideoActivity activity = open();
        assertEquals(base + "/1.wav", activity.media.url);
        assertEquals(30000, duration(activity));
        assertEquals("Test", ((TextView) activity.findViewById(R.id.video_name)).getText().toString());
        assertEquals("EXO", activity.engine.getEngineName());
    }

    @Test
    public void flagAndEpisodeTapsPlayThatOne() throws Exception {
        VideoActivity activity = open();
        played(activity, () -> tap(activity, R.id.video_episodes, 1));
        assertEquals(base + "/2.wav", activity.media.url);
        assertEquals(40000, duration(activity));
        played(activity, () -> tap(activity, R.id.video_flags, 1));
        assertEquals("B", activity.flag.getFlag());
        assertEquals(base + "/3.wav", activity.media.url);
        assertEquals(50000, duration(activity));
    }
}
