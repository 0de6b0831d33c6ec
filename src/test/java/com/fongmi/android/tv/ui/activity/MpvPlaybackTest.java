/*
 * Plays media through the video screen with player preference 1 and the engine named MPV, checking
 * results in the MPVLib property and option maps. A local server answers the site API, a WAV file
 * and two ISO images built in memory, and it honours byte Range requests so that slices of an
 * image can be fetched. Helpers write minimal ISO 9660 images. Tests cover player controls, the
 * passthrough setting and its fallback, a disc image episode, an unreachable URL and the DVD title
 * resolver.
 */
package com.fongmi.android.tv.ui.activity;

import static com.fongmi.android.tv.ui.activity.VideoActivityTest.await;
import static com.fongmi.android.tv.ui.activity.VideoActivityTest.tap;
import static com.fongmi.android.tv.ui.activity.VideoActivityTest.wav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.Player;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.AppTest;
import com.fongmi.android.tv.R;
import com.fongmi.android.tv.bean.Site;
import com.fongmi.android.tv.bean.Track;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collections;

import app.binding.SwitchBinding;
import extra.ExtraPanelBinding;
import is.xyz.mpv.MPVLib;
import iso.IsoResolver;
import player.MpvPlayerEngine;

/** The video screen with the mpv engine chosen, over media served (with range requests) from 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class MpvPlaybackTest {

    HttpServer server;
    String base;

    /** An ISO 9660 image whose root holds the named files, laid out from sector 19 in the given order. */
    static byte[] iso(String[] names, byte[][] files) {
        // Sectors 0–15 stay empty, 16 holds the primary volume descriptor, 17 the terminator and
        // 18 the root directory. Each file then takes ceil(length / 2048) sectors, so a 2049-byte
        // file takes two.
        int sectors = 19;
        for (byte[] file : files) sectors += (file.length + 2047) / 2048;
        // Little-endian order suits the both-endian fields: putInt writes the LE half, and putInt
        // of the reversed value writes the BE half.
        ByteBuffer b = ByteBuffer.allocate(sectors * 2048).order(ByteOrder.LITTLE_ENDIAN);
        // Type 1 marks the primary volume descriptor, followed by the standard "CD001" identifier
        // and version 1.
        b.position(16 * 2048).put((byte) 1).put("CD001".getBytes()).put((byte) 1);
        // The root directory record sits at byte 156 of the descriptor and points at sector 18,
        // one sector long, with flag 2 marking a directory.
        record(b, 16 * 2048 + 156, 18, 2048, 2, "\0");
        // Type 255 terminates the descriptor set.
        b.position(17 * 2048).put((byte) 255).put("CD001".getBytes()).put((byte) 1);
        int dir = 18 * 2048;
        // The "\0" and "\1" entries are the directory's own and parent entries; both point at the
        // root itself.
        dir += record(b, dir, 18, 2048, 2, "\0");
        dir += record(b, dir, 18, 2048, 2, "\1");
        // Files are placed back to back from sector 19 in array order, and each record carries its
        // name with the ";1" version suffix.
        for (int i = 0, sector = 19; i < files.length; sector += (files[i++].length + 2047) / 2048) {
            dir += record(b, dir, sector, files[i].length, 0, names[i] + ";1");
            b.position(sector * 2048).put(files[i]);
        }
        return b.array();
    }

    /** Writes a directory record at offset; returns its length. */
    static int record(ByteBuffer b, int offset, int sector, int size, int flags, String name) {
        // 33 fixed bytes plus the name, plus one pad byte when the name length is even so the
        // record length is even. "MOVIE.WAV;1" (11 chars) gives 44, and "\0" gives 34.
        int length = 33 + name.length() + (name.length() % 2 == 0 ? 1 : 0);
        // Writes the length byte, a zero extended-attribute length, then extent sector and data
        // size, each in LE and BE form.
        b.position(offset).put((byte) length).put((byte) 0).putInt(sector).putInt(Integer.reverseBytes(sector)).putInt(size).putInt(Integer.reverseBytes(size));
        // Flags go at byte 25, name length at 32 and the name from 33.
        b.position(offset + 25).put((byte) flags).position(offset + 32).put((byte) name.length()).put(name.getBytes());
        return length;
    }

    @Before
    public void serve() throws Exception {
        // The image's only file is wav(20), which later shows up as a 20000 ms duration.
        byte[] disc = iso(new String[]{"MOVIE.WAV"}, new byte[][]{wav(20)});
        // Layout from sector 19: menu VTS_01_0 takes 1 sector, VTS_01_1 takes 2 (20–21), VTS_02_1
        // takes 3 (22–24) and VTS_01_2 takes 2 (25–26).
        byte[] dvd = iso(new String[]{"VTS_01_0.VOB", "VTS_01_1.VOB", "VTS_02_1.VOB", "VTS_01_2.VOB"}, new byte[][]{new byte[2048], new byte[4096], new byte[6144], new byte[4096]});
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The API returns one vod with three episodes: the served WAV, the disc image, and a
            // URL on port 1 where nothing is served.
            byte[] body = path.equals("/api") ? ("{\"list\":[{\"vod_id\":\"1\",\"vod_name\":\"Test\",\"vod_play_from\":\"A\",\"vod_play_url\":\"e1$" + base
                    + "/1.wav#e2$" + base + "/disc.iso#e3$http://127.0.0.1:1/none.wav\"}]}").getBytes() : path.equals("/1.wav") ? wav(30) : path.equals("/disc.iso") ? disc : path.equals("/dvd.iso") ? dvd : null;
            // A "bytes=from-to" header is cut after its six-character prefix, and the end is
            // clipped to the last byte. For example, "bytes=100-" on 1000 bytes gives 100–999, 900
            // bytes, status 206.
            String range = exchange.getRequestHeaders().getFirst("Range");
            int code = body == null ? 404 : 200;
            if (body != null && range != null) {
                String[] span = range.substring(6).split("-");
                int from = Integer.parseInt(span[0]);
                int to = span.length > 1 ? Math.min(Integer.parseInt(span[1]), body.length - 1) : body.length - 1;
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
                body = Arrays.copyOfRange(body, from, to + 1);
                code = 206;
            }
            exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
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

    /**
     * Saves a site keyed "test" whose API is this server and starts VideoActivity through its own
     * start method, building it from the intent home recorded. It returns only once the player
     * reports ready.
     */
    VideoActivity open() throws Exception {
        Site site = new Site();
        site.setKey("test");
        site.setName("Test");
        site.setApi(base + "/api");
        site.save();
        Activity home = AppTest.launch();
        // Committed after home launches and before the video screen is built, so the video screen
        // reads the engine choice.
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putInt("player", 1).commit();
        VideoActivity.start(home, "test", "1", "Test", "");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        await(() -> player(activity).getPlaybackState() == Player.STATE_READY);
        return activity;
    }

    static Player player(VideoActivity activity) {
        return activity.players.current.player;
    }

    @Test
    public void servedFileLoadsAndControlsSetMpvProperties() throws Exception {
        VideoActivity activity = open();
        Player player = player(activity);
        assertEquals("MPV", activity.engine.getEngineName());
        // The WAV at /1.wav is wav(30), hence 30000 ms.
        assertEquals(30000, player.getDuration());
        assertEquals(base + "/1.wav", MPVLib.properties.get("path"));
        player.pause();
        await(() -> !player.getPlayWhenReady());
        assertEquals(true, MPVLib.properties.get("pause"));
        // Positions are milliseconds on the Player but seconds in mpv: 12000 ms appears as
        // time-pos 12.0.
        player.seekTo(12000);
        await(() -> player.getCurrentPosition() == 12000 && player.getPlaybackState() == Player.STATE_READY);
        assertEquals(12.0, MPVLib.properties.get("time-pos"));
        // From 12 s the forward seek lands at 27 s; after the speed rises to 1.05, the backward
        // seek lands at 22 s.
        player.seekForward();
        await(() -> player.getCurrentPosition() == 27000);
        assertEquals(27.0, MPVLib.properties.get("time-pos"));
        activity.engine.increaseSpeed();
        activity.engine.seekBackward();
        await(() -> player.getCurrentPosition() == 22000);
        // Buffered position follows mpv's demuxer cache time: 25.0 s reads back as 25000 ms.
        MPVLib.setPropertyDouble("demuxer-cache-time", 25.0);
        await(() -> player.getBufferedPosition() == 25000);
        // Delays are given in milliseconds and stored in seconds: 250 becomes 0.25 and -100
        // becomes -0.1.
        activity.engine.setSubtitleDelay(250);
        activity.engine.setAudioDelay(-100);
        assertEquals(1.05, (Double) MPVLib.properties.get("speed"), 1e-9);
        assertEquals(0.25, MPVLib.properties.get("sub-delay"));
        assertEquals(-0.1, MPVLib.properties.get("audio-delay"));
        // The served WAV has an audio track but no video track.
        assertTrue(activity.engine.hasTrackType(C.TRACK_TYPE_AUDIO));
        assertFalse(activity.engine.hasTrackType(C.TRACK_TYPE_VIDEO));
        // Applying a Track built from the first audio format's id with false sets aid to "no" and
        // deselects it; resetting returns aid to "auto".
        String format = player.getCurrentTracks().getGroups().get(0).getTrackFormat(0).id;
        activity.engine.applyTracks(Collections.singletonList(new Track(1, format, false)));
        assertEquals("no", MPVLib.properties.get("aid"));
        assertFalse(player.getCurrentTracks().getGroups().get(0).isTrackSelected(0));
        activity.engine.resetTrackSelection();
        assertEquals("auto", MPVLib.properties.get("aid"));
    }

    /** Opens the settings screen from its home entry. */
    static SettingsActivity settings() throws Exception {
        // Opens the settings screen through the home entry's started intent, as a user would.
        Activity home = AppTest.launch();
        home.findViewById(R.id.home_settings).performClick();
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void settingsScreenTurnsMpvDolbyPassthroughOn() throws Exception {
        SettingsActivity settings = settings();
        // Defaults: binding type 0 with the slider switch on.
        assertEquals(0, settings.binding.type);
        assertTrue(((SwitchBinding) settings.binding.slider).toggle.isChecked());
        ((MaterialButtonToggleGroup) settings.binding.toggle).check(settings.binding.button2.getId());
        // Checking button2 turns passthrough on, which shows the helper panel text.
        assertEquals(View.VISIBLE, ((ExtraPanelBinding) settings.binding.helper).text.getVisibility());
        VideoActivity activity = open();
        // With passthrough on, the spdif codec list is set as an mpv option when playback opens.
        assertEquals("ac3,eac3,truehd", MPVLib.options.get("audio-spdif"));
        // An audio output error turns passthrough off, in the settings too, and plays on
        ((MpvPlayerEngine) activity.engine).mpvPlayer.logMessage("ao", 10, "spdif failed");
        // Idles so the reaction to the logged audio output error runs before the option, toast and
        // settings are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", MPVLib.options.get("audio-spdif"));
        assertEquals("音频直通失败，已关闭并恢复播放", ShadowToast.getTextOfLatestToast());
        // Reopening settings shows button1 checked, so the passthrough setting itself was turned
        // off.
        settings = settings();
        assertEquals(settings.binding.button1.getId(), ((MaterialButtonToggleGroup) settings.binding.toggle).getCheckedButtonId());
    }

    @Test
    public void discImagePlaysItsVideoAndUnreachableUrlFails() throws Exception {
        VideoActivity activity = open();
        // Episode 1 is the disc image; the path is a slice covering the WAV's bytes from sector 19
        // within the image.
        tap(activity, R.id.video_episodes, 1);
        await(() -> player(activity).getDuration() == 20000 && player(activity).getPlaybackState() == Player.STATE_READY);
        assertEquals("slice://" + 19 * 2048 + "-" + (19 * 2048 + wav(20).length) + "@" + base + "/disc.iso", MPVLib.properties.get("path"));
        tap(activity, R.id.video_episodes, 2);
        TextView error = activity.findViewById(R.id.video_error);
        // Episode 2 points at port 1, and the error view must show the engine's failure to open
        // it.
        await(() -> error.getText().toString().startsWith("MPV: Failed to open http://127.0.0.1:1/none.wav"));
    }

    /** A DVD's main title is its largest title set without the menu VOB; parts that lie apart are joined in an edit list. */
    @Test
    public void dvdTitleJoinsItsVobs() throws Exception {
        // Title set 1 without its menu covers 4 sectors against set 2's 3, so it is the main
        // title. Its parts at 20–22 and 25–27 are split by VTS_02_1, so each slice is written as
        // %length%value in an edl list.
        String url = base + "/dvd.iso";
        String first = "slice://" + 20 * 2048 + "-" + 22 * 2048 + "@" + url;
        String second = "slice://" + 25 * 2048 + "-" + 27 * 2048 + "@" + url;
        assertEquals("edl://%" + first.length() + "%" + first + ";%" + second.length() + "%" + second, IsoResolver.resolve(url, null));
        // A URL that is not an ISO resolves to null.
        assertNull(IsoResolver.resolve(base + "/1.wav", null));
    }
}
