/*
 * Relays every media3 listener callback from a wrapped player to one listener. Only onEvents
 * changes an argument; all other callbacks pass theirs through unchanged.
 */
package player;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import indicator.ToggleGroupHolder;

/**
 * Passes each event of the wrapped player on to a listener, naming the forwarding player as the
 * source instead of the wrapped one.
 */
public final class ForwardingListener extends PlayerEventListener {
    /**
     * Handed to the listener as the event source in onEvents.
     */
    public final ToggleGroupHolder player;
    /**
     * Receives every callback this class overrides.
     */
    public final PlayerEventListener listener;

    public ForwardingListener(ToggleGroupHolder player, PlayerEventListener listener) {
        super(null, 0);
        this.player = player;
        this.listener = listener;
    }

    @Override
    public void onEvents(Player wrappedPlayer, Player.Events events) {
        // The wrapped player's reference is dropped here, so a listener that queries the source
        // reads state through the forwarding player.
        listener.onEvents(player, events);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        // The timeline is the wrapped player's own, passed as is.
        listener.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        // A null item and the transition reason pass through unchanged.
        listener.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        // Tracks reach the listener exactly as the wrapped player reported them.
        listener.onTracksChanged(tracks);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        listener.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        listener.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        // Loading state passes straight through with no filtering.
        listener.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        listener.onAvailableCommandsChanged(availableCommands);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        listener.onTrackSelectionParametersChanged(parameters);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // The state constant passes through without being checked.
        listener.onPlaybackStateChanged(playbackState);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        // The flag and its reason are kept together so the listener can tell why it changed.
        listener.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        listener.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        listener.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        listener.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        listener.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Both the error event and the error-changed event are forwarded, so the listener gets
        // each of them separately.
        listener.onPlayerError(error);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        listener.onPlayerErrorChanged(error);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Both old and new positions keep the wrapped player's indices.
        listener.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // Speed and pitch pass through in one object, exactly as reported.
        listener.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        // Seek increments are in milliseconds, forwarded without conversion.
        listener.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        listener.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        listener.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        // Audio session and attribute changes reach the listener exactly as reported.
        listener.onAudioSessionIdChanged(audioSessionId);
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        listener.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onVolumeChanged(float volume) {
        // The volume float passes through untouched, with no clamping or scaling.
        listener.onVolumeChanged(volume);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        listener.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        listener.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        // Device volume and its mute flag arrive together in one call.
        listener.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // Video size and surface size are separate callbacks, each forwarded on its own.
        listener.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        listener.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onRenderedFirstFrame() {
        // Has no arguments, so only the timing of the call reaches the listener.
        listener.onRenderedFirstFrame();
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        // The whole cue group is forwarded rather than single cues.
        listener.onCues(cueGroup);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        // Metadata is forwarded as is, in the same order it arrived.
        listener.onMetadata(metadata);
    }
}
