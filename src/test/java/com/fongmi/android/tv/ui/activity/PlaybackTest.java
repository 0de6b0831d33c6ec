package com.fongmi.android.tv.ui.activity;

import static com.fongmi.android.tv.ui.activity.VideoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.session.CommandButton;
import androidx.media3.session.MediaController;
import androidx.media3.session.MediaSessionService;
import androidx.media3.session.SessionToken;

import com.fongmi.android.tv.R;
import com.fongmi.android.tv.service.PlaybackService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import playback.PlaybackServicePlayer;

/** The video screen bound to the playback service: its session plays the screen's player, also in the background. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    final VideoActivityTest video = new VideoActivityTest();
    /** The items the screen's player moved to. */
    final List<String> played = new CopyOnWriteArrayList<>();
    ServiceController<PlaybackService> controller;
    PlaybackService service;
    VideoActivity activity;
    Player engine;

    @Before
    public void open() throws Exception {
        video.serve();
        controller = Robolectric.buildService(PlaybackService.class).create();
        service = controller.get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), PlaybackService.class), service.onBind(new Intent()));
        activity = video.open();
        engine = activity.players.current.player;
        engine.addListener(new Player.Listener() {
            @Override
            public void onMediaItemTransition(MediaItem item, int reason) {
                played.add(item.mediaId.substring(video.base.length()));
            }
        });
    }

    @After
    public void close() {
        controller.destroy();
        video.stop();
    }

    Player sessionPlayer() {
        return service.session.session.getPlayer();
    }

    @Test
    public void serviceKeepsTheScreensPlayerInTheBackground() throws Exception {
        assertTrue(PlaybackService.isRunning);
        // A controller outside the screen finds the session by the service's component and sees the title
        ComponentName component = new ComponentName(activity, PlaybackService.class);
        Intent bind = new Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, component, service.onBind(bind));
        Future<MediaController> outside = new MediaController.Builder(activity, new SessionToken(activity, component)).buildAsync();
        await(outside::isDone);
        assertEquals("Test", outside.get().getMediaMetadata().title.toString());
        assertEquals("e1", outside.get().getMediaMetadata().artist.toString());
        assertSame(engine, ((PlaybackServicePlayer) sessionPlayer()).getWrappedPlayer());
        video.controller.pause().stop();
        assertNull(service.listener);
        assertSame(engine, service.playerManager.player);
        assertSame(engine, ((PlaybackServicePlayer) sessionPlayer()).getWrappedPlayer());
        assertTrue(engine.getPlayWhenReady());
        assertNotEquals(Player.STATE_IDLE, engine.getPlaybackState());
    }

    @Test
    public void sessionPlayerPausesAndStepsTheScreensEpisodes() throws Exception {
        Player player = sessionPlayer();
        player.pause();
        assertFalse(engine.getPlayWhenReady());
        player.seekToNext();
        assertEquals(video.base + "/2.wav", activity.media.url);
        await(() -> played.contains("/2.wav"));
        player.seekToPrevious();
        assertEquals(video.base + "/1.wav", activity.media.url);
        await(() -> played.size() == 2 && played.get(1).equals("/1.wav"));
        for (int command : new int[]{Player.COMMAND_SEEK_TO_NEXT, Player.COMMAND_SEEK_TO_PREVIOUS, Player.COMMAND_STOP, Player.COMMAND_SET_REPEAT_MODE}) {
            assertTrue(player.getAvailableCommands().contains(command));
        }
    }

    @Test
    public void endOfAnItemInTheBackgroundPlaysTheNext() throws Exception {
        video.controller.pause().stop();
        engine.seekTo(engine.getDuration() - 300);
        await(() -> played.contains("/2.wav"));
        assertEquals("/2.wav", played.get(0));
    }

    @Test
    public void repeatModeSetsTheRepeatAndStopButtons() throws Exception {
        activity.findViewById(R.id.video_loop).performClick();
        List<CommandButton> buttons = service.session.session.getCustomLayout();
        assertEquals(2, buttons.size());
        assertEquals(CommandButton.ICON_REPEAT_ONE, buttons.get(0).icon);
        assertEquals(Player.COMMAND_SET_REPEAT_MODE, buttons.get(0).playerCommand);
        assertEquals(CommandButton.ICON_STOP, buttons.get(1).icon);
        assertEquals(Player.COMMAND_STOP, buttons.get(1).playerCommand);
        assertEquals("停止", buttons.get(1).displayName.toString());
    }
}
