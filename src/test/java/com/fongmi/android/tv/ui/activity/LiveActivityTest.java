/*
 * Runs the live screen against a local HTTP server serving a config with two lives: an M3U list
 * with an XMLTV guide and a TXT list. The server also returns each channel as a short WAV and
 * builds the guide around the current time. Each test registers a config, makes it current and
 * builds LiveActivity. It then polls until loading settles before tapping rows and checking
 * groups, media, guide seeking, live switching or the error text.
 */
package com.fongmi.android.tv.ui.activity;

import static com.fongmi.android.tv.ui.activity.VideoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.R;
import com.fongmi.android.tv.bean.Config;
import com.fongmi.android.tv.bean.Group;
import com.sun.net.httpserver.HttpServer;

import dialogs.LiveDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Locale;

import setting.ConfigManager;

/** The live screen over a config, live lists, a guide and media served from 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    /**
     * Set in serve and used by open to build config URLs; stopped after each test.
     */
    HttpServer server;
    String base;

    @Before
    public void serve() throws Exception {
        // Port 0 takes a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // XMLTV times with zone offset. Past runs from two hours to one hour ago and Next from one
        // to two hours ahead, so one programme has ended and one has not started.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        long now = System.currentTimeMillis();
        String epg = "<tv><channel id=\"c1\"><display-name>One</display-name></channel>"
                + "<programme channel=\"c1\" start=\"" + format.format(now - 7200000) + "\" stop=\"" + format.format(now - 3600000) + "\"><title>Past</title></programme>"
                + "<programme channel=\"c1\" start=\"" + format.format(now + 3600000) + "\" stop=\"" + format.format(now + 7200000) + "\"><title>Next</title></programme></tv>";
        // One handler answers every path; unknown paths get 404 with length -1, which HttpServer
        // treats as no body.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = null;
            // The M3U holds One (guide id c1, group News) and Two (group Sport); the TXT holds
            // Three under Movies. Every stream points back at this server.
            if (path.equals("/config.json")) body = "{\"lives\":[{\"name\":\"M3U\",\"url\":\"a.m3u\",\"epg\":\"epg.xml\"},{\"name\":\"TXT\",\"url\":\"b.txt\"}]}".getBytes();
            else if (path.equals("/a.m3u")) body = ("#EXTM3U\n#EXTINF:-1 tvg-id=\"c1\" group-title=\"News\",One\n" + base + "/1.wav\n#EXTINF:-1 group-title=\"Sport\",Two\n" + base + "/2.wav\n").getBytes();
            else if (path.equals("/b.txt")) body = ("Movies,#genre#\nThree," + base + "/3.wav\n").getBytes();
            else if (path.equals("/epg.xml")) body = epg.getBytes();
            else if (path.endsWith(".wav")) body = VideoActivityTest.wav(10);
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) out.write(body);
            }
        });
        server.start();
        // The player preference is committed synchronously before any activity is built.
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putInt("player", 1).commit();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Looks the config up by its full URL, updates it and makes it current before LiveActivity is
     * created, so the screen loads that config on setup.
     */
    LiveActivity open(String config) {
        Config item = Config.find(base + config);
        item.update();
        ConfigManager.set(item);
        return Robolectric.buildActivity(LiveActivity.class).setup().get();
    }

    /** Binds row i of the list and taps it. */
    static void tap(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh FrameLayout serves as parent, so rows can be created and bound without the list
        // being laid out.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(list.getContext()), 0);
        adapter.onBindViewHolder(holder, i);
        holder.itemView.performClick();
    }

    @Test
    public void opensGroupsKeepFirstPlaysAndKeepsChannel() throws Exception {
        LiveActivity activity = open("/config.json");
        // Three groups: the keep group first, then News and Sport from the M3U.
        await(() -> activity.groupAdapter.getItemCount() == 3);
        assertEquals(App.instance.getString(R.string.keep), activity.groupAdapter.items.get(0).getName());
        assertEquals("News", activity.groupAdapter.items.get(1).getName());
        tap(activity.binding.list2, 0);
        await(() -> activity.engine.getPlayerControl().getPlaybackState() == Player.STATE_READY);
        assertEquals(base + "/1.wav", activity.media.url);
        // button2 keeps the playing channel, and the keep group must then hold that same channel
        // object first.
        activity.binding.button2.performClick();
        Group keep = activity.groupAdapter.items.get(0);
        assertSame(activity.channel, keep.getChannel().get(0));
    }

    @Test
    public void epgPlaysPastProgrammeOnly() throws Exception {
        LiveActivity activity = open("/config.json");
        await(() -> activity.channelAdapter.getItemCount() == 1);
        tap(activity.binding.list2, 0);
        // Waits for both guide rows and a playing media before tapping the guide.
        await(() -> activity.epgAdapter.getItemCount() == 2 && activity.media != null);
        // The ended programme replays by adding a playseek query to the channel URL.
        tap(activity.binding.list3, 0);
        assertTrue(activity.media.url, activity.media.url.startsWith(base + "/1.wav?playseek="));
        Object past = activity.media;
        // The programme that has not started is ignored, so the media object stays the same one.
        tap(activity.binding.list3, 1);
        assertSame(past, activity.media);
    }

    @Test
    public void liveDialogSwitchesLives() throws Exception {
        LiveActivity activity = open("/config.json");
        await(() -> activity.groupAdapter.getItemCount() == 3);
        activity.binding.button1.performClick();
        await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        LiveDialog dialog = (LiveDialog) activity.getSupportFragmentManager().getFragments().get(0);
        await(() -> dialog.adapter != null && dialog.adapter.getItemCount() == 2);
        // The dialog's adapter is put in a throwaway RecyclerView only so its row 1 (TXT) can be
        // tapped.
        RecyclerView list = new RecyclerView(activity);
        list.setAdapter(dialog.adapter);
        tap(list, 1);
        // The TXT live yields two groups, keep and Movies, and choosing it closes the dialog.
        await(() -> activity.groupAdapter.getItemCount() == 2);
        assertEquals("TXT", LiveActivity.currentLive().getName());
        assertEquals("Movies", activity.groupAdapter.items.get(1).getName());
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void configAnswering404ShowsConfigError() throws Exception {
        // The server answers 404 for this path, so loading must end in the config error text with
        // the helper panel hidden.
        LiveActivity activity = open("/missing.json");
        await(() -> activity.binding.text2.getVisibility() == View.VISIBLE);
        assertEquals(App.instance.getString(R.string.live_config_error), activity.binding.text2.getText().toString());
        assertEquals(View.GONE, activity.binding.helper.root.getVisibility());
    }
}
