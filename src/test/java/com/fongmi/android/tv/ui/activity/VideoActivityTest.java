package com.fongmi.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.appcompat.app.AlertDialog;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.danmaku.DanmakuView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.ControlBinding;
import app.binding.MainPlayerBinding;

import com.fongmi.android.tv.AppTest;
import com.fongmi.android.tv.R;
import com.fongmi.android.tv.bean.Config;
import com.fongmi.android.tv.bean.Site;
import com.fongmi.android.tv.bean.Track;
import com.fongmi.android.tv.ui.custom.ProgressLayout;
import com.google.android.material.slider.Slider;
import com.sun.net.httpserver.HttpServer;

import dialogs.ClipDialog;
import format.FormatUtils;
import options.SwitchBinding;

import setting.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The video screen over a site and media served from 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    HttpServer server;
    String base;
    /** How often the screen's player became READY. */
    int readied;
    /** The screen open() built. */
    ActivityController<VideoActivity> controller;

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
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = null;
            if (path.equals("/api")) body = ("{\"list\":[{\"vod_id\":\"1\",\"vod_name\":\"Test\",\"vod_play_from\":\"A$$$B\",\"vod_play_url\":\"e1$" + base + "/1.wav#e2$" + base + "/2.wav#e3$" + base + "/missing.mp4#e4$" + base + "/broken.mp4$$$f1$" + base + "/3.wav\"}]}").getBytes();
            else if (path.endsWith(".wav")) body = wav((path.charAt(1) - '0' + 2) * 10);
            else if (path.equals("/parse")) body = ("{\"url\":\"" + base + "/3.wav\"}").getBytes();
            else if (path.equals("/danmaku.xml")) body = "<i><d p=\"1.5,1,25,16711680\">红色 &amp; 弹幕</d><d p=\"3,1,25,65280\">second</d></i>".getBytes();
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
        controller = Robolectric.buildActivity(VideoActivity.class, intent).create();
        VideoActivity activity = controller.get();
        activity.players.current.player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY) readied++;
            }
        });
        controller.start().postCreate(null).resume().visible();
        await(() -> readied > 0);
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
        // The screen is its binding: root, player, lists and the nested overlay, music and panel bindings
        MainPlayerBinding binding = activity.binding;
        assertSame(binding.getRoot(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(activity.players.current.player, binding.player.getPlayer());
        assertSame(binding.holder, activity.findViewById(R.id.video_name));
        assertEquals(2, binding.list1.getAdapter().getItemCount());
        assertEquals(4, binding.list2.getAdapter().getItemCount());
        assertSame(binding.panel.more, activity.findViewById(R.id.video_more));
        assertSame(binding.playerBinding.root, ((ControlBinding) binding.playerBinding.detail).root.getParent());
        assertEquals(View.GONE, binding.playerBinding.root.getVisibility());
        assertEquals(View.GONE, binding.musicBinding.getRoot().getVisibility());
        com.fongmi.android.tv.ui.adapter.TextRowAdapter.Holder row = (com.fongmi.android.tv.ui.adapter.TextRowAdapter.Holder) binding.list1.getAdapter().createViewHolder(binding.list1, 0);
        assertSame(row.itemView, row.binding.getRoot());
        assertSame(row.text, row.binding.text2);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "television")
    public void tvBuildsTheTypeZeroOverlayAndMusicLayouts() throws Exception {
        VideoActivity activity = open();
        assertEquals(base + "/1.wav", activity.media.url);
        MainPlayerBinding binding = activity.binding;
        assertEquals(0, binding.playerBinding.type);
        assertTrue(binding.playerBinding.container instanceof ProgressLayout);
        assertSame(binding.playerBinding.root, binding.playerBinding.container.getParent());
        assertEquals(0, binding.musicBinding.type);
        assertTrue(binding.musicBinding.view2 instanceof Slider);
        assertSame(binding.musicBinding.getRoot(), binding.musicBinding.lyrics.getParent());
    }

    @Test
    public void moreMenuInfoListsThePlayingItem() throws Exception {
        VideoActivity activity = open();
        activity.findViewById(R.id.video_more).performClick();
        // The menu is a ChipListBinding in the dialog: its rows hold the items
        assertTrue(activity.menu.getRoot().isShown());
        assertSame(activity.menu.row3, activity.menu.text4.getParent());
        assertEquals("信息", activity.menu.text4.getText().toString());
        activity.menu.row3.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.info.getRoot().isShown());
        assertEquals(base + "/1.wav", activity.info.row2Value.getText().toString());
        assertEquals("30s", activity.info.row3Value.getText().toString());
        assertEquals(View.VISIBLE, activity.info.row4.getVisibility());
        assertEquals(View.GONE, activity.info.row5.getVisibility());
        // 切换详情 hides the detail, but not the action row with 更多, so a second one shows it again
        for (boolean shown : new boolean[]{false, true}) {
            activity.findViewById(R.id.video_more).performClick();
            activity.menu.row4.performClick();
            assertEquals(shown, activity.findViewById(R.id.video_detail).isShown());
            assertTrue(activity.findViewById(R.id.video_more).isShown());
        }
    }

    @Test
    public void parseTapPlaysTheUrlTheParseAnswers() throws Exception {
        Config config = Config.find(base + "/config");
        config.setSites("{\"parses\":[{\"name\":\"P\",\"type\":1,\"url\":\"" + base + "/parse?url=\"}]}");
        ConfigManager.set(config);
        VideoActivity activity = open();
        played(activity, () -> tap(activity, R.id.video_parses, 0));
        assertEquals(base + "/3.wav", activity.media.url);
        assertEquals(50000, duration(activity));
    }

    @Test
    public void errorsGiveTheEngineMessageAndBranch() throws Exception {
        VideoActivity activity = open();
        TextView error = activity.findViewById(R.id.video_error);
        // 404: Bad HTTP Status (2004) is not the engine's to recover, so the screen shows its text
        tap(activity, R.id.video_episodes, 2);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Bad HTTP Status", error.getText().toString());
        assertEquals(null, activity.media.mimeType);
        // A file no extractor reads (3003) is retried as HLS; with no HLS module served the item cannot be set and the player is left idle and empty
        tap(activity, R.id.video_episodes, 3);
        await(() -> "application/x-mpegURL".equals(activity.media.mimeType));
        Player player = activity.players.current.player;
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        assertEquals(0, player.getMediaItemCount());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void loopingAndTrackChoiceChangeThePlayer() throws Exception {
        VideoActivity activity = open();
        Player player = activity.players.current.player;
        activity.findViewById(R.id.video_loop).performClick();
        assertEquals(Player.REPEAT_MODE_ONE, player.getRepeatMode());
        assertTrue(activity.engine.hasTrackType(C.TRACK_TYPE_AUDIO));
        Tracks.Group audio = player.getCurrentTracks().getGroups().get(0);
        assertTrue(audio.isSelected());
        activity.engine.applyTracks(List.of(new Track(C.TRACK_TYPE_AUDIO, FormatUtils.fingerprint(audio.getTrackFormat(0)), false)));
        await(() -> !player.getCurrentTracks().isEmpty() && !player.getCurrentTracks().isTypeSelected(C.TRACK_TYPE_AUDIO));
        assertTrue(player.getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_AUDIO));
    }

    @Test
    public void clipPointsSeekThePlayingPlayer() throws Exception {
        VideoActivity activity = open();
        Player player = activity.players.current.player;
        player.pause();
        player.seekTo(0);
        activity.findViewById(R.id.video_clip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipDialog clip = (ClipDialog) activity.getSupportFragmentManager().getFragments().get(0);
        assertSame(clip.binding.start.getRoot(), clip.binding.startSlider.getParent());
        assertSame(clip.binding.end.getRoot(), clip.binding.endSlider.getParent());
        clip.binding.startSlider.setValue(5);
        clip.binding.endSlider.setValue(20);
        ((AlertDialog) clip.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5000, activity.clipStart);
        assertEquals(20000, activity.clipEnd);
        assertEquals(5000, player.getCurrentPosition());
    }

    @Test
    public void moreMenuChoosesTheEngineSetting() throws Exception {
        VideoActivity activity = open();
        activity.findViewById(R.id.video_more).performClick();
        activity.menu.row1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("player", 0));
        assertEquals("MPV", activity.engine.getEngineName());
    }

    @Test
    public void moreMenuFetchesDanmakuOverThePlayer() throws Exception {
        VideoActivity activity = open();
        activity.more.urls.add(base + "/danmaku.xml");
        activity.more.binding = new SwitchBinding.Pager();
        activity.more.binding.pager = new ViewPager2(activity);
        activity.findViewById(R.id.video_more).performClick();
        activity.menu.row5.performClick();
        DanmakuView view = activity.danmaku.danmakuController.view;
        await(() -> view.items.size() == 2);
        assertEquals("红色 & 弹幕", view.items.get(0).text);
        assertEquals(0xFF0000, view.items.get(0).color);
        assertEquals("second", view.items.get(1).text);
        assertEquals(view, ((PlayerView) activity.findViewById(R.id.video_player)).getOverlayFrameLayout().getChildAt(0));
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
