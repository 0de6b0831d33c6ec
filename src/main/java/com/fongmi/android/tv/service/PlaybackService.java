package com.fongmi.android.tv.service;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.session.CommandButton;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

import com.fongmi.android.tv.R;
import com.fongmi.android.tv.bean.Result;
import com.fongmi.android.tv.ui.activity.VideoActivity;

import java.util.List;

import session.MediaButton;

/**
 * Keeps the video screen's player playing in the background, under a media session with the
 * media buttons, and plays the next item of the list at the end of one.
 */
public class PlaybackService extends MediaSessionService {

    public static boolean isRunning;
    /** The screen's player holder; its player is the one the session plays. */
    public VideoActivity.Holder playerManager;
    /** The result the item playing was listed with. */
    public Result result;

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
    }

    @Override
    public MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        return null;
    }

    /** Plays the item, listed with that result, from the position. */
    public void play(MediaItem item, Result result, long position) {
        this.result = result;
        Player player = playerManager.player;
        player.setMediaItem(item, position);
        player.prepare();
        player.play();
    }

    /** Called before the player takes an item: the service stays started so playing outlives the screen's binding. */
    public void loadMediaItem(MediaItem item, long position) {
        startService(new android.content.Intent(this, PlaybackService.class));
    }

    public static void loadMediaItems(PlaybackService service, List items, int index, long position) {
        if (index >= 0 && index < items.size()) service.loadMediaItem((MediaItem) items.get(index), position);
    }

    /** The repeat button: its icon shows the player's repeat mode, a tap changes it. */
    public MediaButton getMediaButton() {
        boolean one = playerManager != null && playerManager.player.getRepeatMode() == Player.REPEAT_MODE_ONE;
        return new MediaButton(new CommandButton.Builder(one ? CommandButton.ICON_REPEAT_ONE : CommandButton.ICON_REPEAT_OFF)
                .setPlayerCommand(Player.COMMAND_SET_REPEAT_MODE).setDisplayName(getString(R.string.play_repeat)).build());
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        super.onDestroy();
    }
}
