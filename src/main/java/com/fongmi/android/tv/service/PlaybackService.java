package com.fongmi.android.tv.service;

import android.content.Intent;
import android.os.IBinder;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.session.CommandButton;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

import action.ControllerAction;

import com.fongmi.android.tv.R;
import com.fongmi.android.tv.bean.Result;
import com.fongmi.android.tv.ui.activity.VideoActivity;

import java.util.List;

import playback.MediaButtonListener;
import playback.PlaybackBinder;
import playback.PlaybackListener;
import playback.PlaybackServicePlayer;
import session.MediaButton;
import session.SessionHolder;

/**
 * Keeps the video screen's player playing in the background under a media session (its player
 * is the screen's engine player, through PlaybackServicePlayer), with the media buttons, and
 * plays the next item of the list at the end of one when no screen controls playing.
 */
public class PlaybackService extends MediaSessionService {

    /**
     * True from onCreate to onDestroy, so other code can tell the service exists without binding
     * to it.
     */
    public static boolean isRunning;
    public SessionHolder session;
    /** The screen's player holder; its player is the one the session plays. */
    public VideoActivity.Holder playerManager;
    /** The screen that controls playing while it is in front; null while it is not. */
    public PlaybackListener listener;
    /** The result the item playing was listed with. */
    public Result result;
    private final MediaButtonListener buttons = new MediaButtonListener(this);
    private boolean connected;

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
    }

    /** The screen binds with a plain intent and gets the service; media controllers get the session. */
    @Override
    public IBinder onBind(Intent intent) {
        // Media controllers bind with an action and get the session's binder; only a plain intent
        // marks the screen as connected.
        if (intent == null || intent.getAction() != null) return super.onBind(intent);
        connected = true;
        return new PlaybackBinder(this);
    }

    @Override
    public void onRebind(Intent intent) {
        // Reached only because onUnbind returned true for the screen's binding; the screen is
        // bound again.
        if (intent.getAction() == null) connected = true;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (intent.getAction() != null) return super.onUnbind(intent);
        connected = false;
        // Returning true makes the next plain bind arrive through onRebind, which sets connected
        // again.
        return true;
    }

    @Override
    public MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        // Null until the first attach, so a controller gets no session before the screen hands
        // over a player.
        return session == null ? null : session.session;
    }

    /** The screen hands over its player holder and controls playing; the session plays the holder's player. */
    public void attach(VideoActivity.Holder holder, PlaybackListener listener) {
        this.playerManager = holder;
        this.listener = listener;
        Player player = holder.player;
        // The session already wraps this very player: a second buttons listener or a second
        // wrapper is not added.
        if (session != null && ((PlaybackServicePlayer) session.session.getPlayer()).getWrappedPlayer() == player) return;
        player.addListener(buttons);
        PlaybackServicePlayer servicePlayer = new PlaybackServicePlayer(this, player);
        if (session != null) {
            // A new player gets a new wrapper in the same session, so connected controllers keep
            // their session.
            session.session.setPlayer(servicePlayer);
            return;
        }
        // First attach only: the session is built around the wrapper and handed to the service to
        // manage.
        session = new SessionHolder(new MediaSession.Builder(this, servicePlayer).build());
        addSession(session.session);
    }

    public boolean hasController() {
        return listener != null;
    }

    public boolean isConnected() {
        return connected;
    }

    public void runOnController(ControllerAction action) {
        if (listener != null) action.run(listener);
    }

    /** Plays the item, listed with that result, from the position, through the session's player. */
    public void play(MediaItem item, Result result, long position) {
        this.result = result;
        // Needs attach to have run first; before it, session is null.
        Player player = session.session.getPlayer();
        player.setMediaItem(item, position);
        player.prepare();
        player.play();
    }

    /** Called before the player takes an item: the service stays started, so playing outlives the screen's binding. */
    public void loadMediaItem(MediaItem item, long position) {
        // Starting an already started service only delivers another start, so calling this for
        // each item is harmless; the service then stays until stopSelf.
        startService(new Intent(this, PlaybackService.class));
    }

    public static void loadMediaItems(PlaybackService service, List items, int index, long position) {
        // An index outside the list loads nothing and does not start the service; the items must
        // be MediaItems.
        if (index >= 0 && index < items.size()) service.loadMediaItem((MediaItem) items.get(index), position);
    }

    /** The stop button (the session player's stop): the service is no longer kept started. */
    public void onPlayerStopped() {
        // Ends only the started state; while the screen is still bound the service keeps running.
        stopSelf();
    }

    /** The repeat button: its icon shows the player's repeat mode, a tap changes it. */
    public MediaButton getMediaButton() {
        // Only REPEAT_MODE_ONE shows the repeat-one icon; REPEAT_MODE_ALL, or no holder yet, shows
        // repeat off.
        boolean one = playerManager != null && playerManager.player.getRepeatMode() == Player.REPEAT_MODE_ONE;
        return new MediaButton(new CommandButton.Builder(one ? CommandButton.ICON_REPEAT_ONE : CommandButton.ICON_REPEAT_OFF)
                .setPlayerCommand(Player.COMMAND_SET_REPEAT_MODE).setDisplayName(getString(R.string.play_repeat)).build());
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        // The session is released before the screen is told to release.
        if (session != null) session.session.release();
        if (listener != null) listener.onRelease();
        super.onDestroy();
    }
}
