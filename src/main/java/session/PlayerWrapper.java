/*
 * Sits between the session and a media3 Player. Each method unwraps the app's own types
 * (VideoSurface, TrackSelectionParams, Timeline) and forwards the call to the player.
 * buttonPreferences starts empty and is set by MediaButtonPreferences.update.
 */
package session;

import androidx.media3.common.Player;

import collect.CommandButtonList;

import common.Timeline;
import common.TrackSelectionParams;

/**
 * The session's player as the session calls it, with the media buttons it offers.
 */
public final class PlayerWrapper {
    public final Player player;
    public CommandButtonList buttonPreferences = MediaButtonPreferences.EMPTY;

    public PlayerWrapper(Player player) {
        this.player = player;
    }

    public void setVideoSurface(VideoSurface surface) {
        // A null surface clears the player's video surface.
        player.setVideoSurface(surface == null ? null : surface.surface);
    }

    public void setTrackSelectionParameters(TrackSelectionParams params) {
        player.setTrackSelectionParameters(params.params);
    }

    public boolean isCommandAvailable(int command) {
        return player.isCommandAvailable(command);
    }

    public Timeline currentTimeline() {
        return new Timeline(player.getCurrentTimeline());
    }

    public void removeItem(int index) {
        player.removeMediaItem(index);
    }
}
