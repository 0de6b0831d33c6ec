/*
 * Reacts to player events for the playback service. On a repeat-mode change it builds a new
 * command button, combines it with the service's current media button, and writes the resulting
 * preferences to both the session core and its connector. It then has the connector apply them and
 * dispatches an update event. On the ended state, the next-item task is queued only when no
 * controller is connected.
 */
package playback;

import app.events.DispatchTask;

import session.SessionHolder;
import session.SessionCore;
import session.SessionUpdateEvent;
import session.SessionConnector;
import session.CommandButtonBuilder;
import session.MediaButton;

import collect.CommandButtonList;
import collect.MediaButtonPreferencesUtil;

import com.fongmi.android.tv.service.PlaybackService;
import com.fongmi.android.tv.utils.AppExecutors;

import executor.BackgroundExecutor;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import media.PlayerEventListener;

import checks.NullChecks;

/**
 * Refreshes the session's media button preferences on repeat mode changes, and queues the same
 * task as PlaybackServicePlayer.seekToNext when playback reaches state 4 (ended).
 */
public final class MediaButtonListener implements PlayerEventListener {

    public final PlaybackService service;

    public MediaButtonListener(PlaybackService service) {
        this.service = service;
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        // With no session nothing is rebuilt, and the preferences stay as they were.
        SessionHolder session = service.session;
        if (session != null) {
            MediaButton button = service.getMediaButton();
            CommandButtonBuilder builder = new CommandButtonBuilder(57415);
            builder.setPlayerCommand(3);
            builder.displayName = service.getString(2131952136);
            // The list holds the service's current media button followed by the newly built
            // button.
            CommandButtonList buttons = MediaButtonPreferencesUtil.of(button, builder.build());
            NullChecks.checkNotNull(buttons, "media button preferences must not be null");
            SessionCore core = session.core;
            // One copied object goes to both the core and the connector, so the two hold the same
            // preferences. The connector is refreshed before the event is dispatched.
            MediaButtonPreferencesUtil preferences = MediaButtonPreferencesUtil.copyOf(buttons);
            core.mediaButtonPreferences = preferences;
            SessionConnector connector = core.connector;
            connector.mediaButtonPreferences = preferences;
            connector.updateMediaButtonPreferences();
            core.dispatch(new SessionUpdateEvent(preferences));
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // When a controller is present and connected, this does nothing.
        if (state == Player.STATE_ENDED && (!service.hasController() || !service.isConnected())) {
            MediaItem item = service.playerManager.player.getCurrentMediaItem();
            // Without a current item, no task is queued.
            if (item == null) return;
            ((BackgroundExecutor) AppExecutors.executor).execute(new DispatchTask(service, item, 1, 4));
        }
    }
}
