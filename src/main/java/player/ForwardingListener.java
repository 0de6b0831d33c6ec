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
    public final ToggleGroupHolder player;
    public final PlayerEventListener listener;

    public ForwardingListener(ToggleGroupHolder player, PlayerEventListener listener) {
        super(null, 0);
        this.player = player;
        this.listener = listener;
    }

    @Override
    public void onEvents(Player a0, Player.Events a1) {
        listener.onEvents(player, a1);
    }

    @Override
    public void onTimelineChanged(Timeline a0, int a1) {
        listener.onTimelineChanged(a0, a1);
    }

    @Override
    public void onMediaItemTransition(MediaItem a0, int a1) {
        listener.onMediaItemTransition(a0, a1);
    }

    @Override
    public void onTracksChanged(Tracks a0) {
        listener.onTracksChanged(a0);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata a0) {
        listener.onMediaMetadataChanged(a0);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata a0) {
        listener.onPlaylistMetadataChanged(a0);
    }

    @Override
    public void onIsLoadingChanged(boolean a0) {
        listener.onIsLoadingChanged(a0);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands a0) {
        listener.onAvailableCommandsChanged(a0);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters a0) {
        listener.onTrackSelectionParametersChanged(a0);
    }

    @Override
    public void onPlaybackStateChanged(int a0) {
        listener.onPlaybackStateChanged(a0);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean a0, int a1) {
        listener.onPlayWhenReadyChanged(a0, a1);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int a0) {
        listener.onPlaybackSuppressionReasonChanged(a0);
    }

    @Override
    public void onIsPlayingChanged(boolean a0) {
        listener.onIsPlayingChanged(a0);
    }

    @Override
    public void onRepeatModeChanged(int a0) {
        listener.onRepeatModeChanged(a0);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean a0) {
        listener.onShuffleModeEnabledChanged(a0);
    }

    @Override
    public void onPlayerError(PlaybackException a0) {
        listener.onPlayerError(a0);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException a0) {
        listener.onPlayerErrorChanged(a0);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo a0, Player.PositionInfo a1, int a2) {
        listener.onPositionDiscontinuity(a0, a1, a2);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters a0) {
        listener.onPlaybackParametersChanged(a0);
    }

    @Override
    public void onSeekBackIncrementChanged(long a0) {
        listener.onSeekBackIncrementChanged(a0);
    }

    @Override
    public void onSeekForwardIncrementChanged(long a0) {
        listener.onSeekForwardIncrementChanged(a0);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long a0) {
        listener.onMaxSeekToPreviousPositionChanged(a0);
    }

    @Override
    public void onAudioSessionIdChanged(int a0) {
        listener.onAudioSessionIdChanged(a0);
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes a0) {
        listener.onAudioAttributesChanged(a0);
    }

    @Override
    public void onVolumeChanged(float a0) {
        listener.onVolumeChanged(a0);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean a0) {
        listener.onSkipSilenceEnabledChanged(a0);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo a0) {
        listener.onDeviceInfoChanged(a0);
    }

    @Override
    public void onDeviceVolumeChanged(int a0, boolean a1) {
        listener.onDeviceVolumeChanged(a0, a1);
    }

    @Override
    public void onVideoSizeChanged(VideoSize a0) {
        listener.onVideoSizeChanged(a0);
    }

    @Override
    public void onSurfaceSizeChanged(int a0, int a1) {
        listener.onSurfaceSizeChanged(a0, a1);
    }

    @Override
    public void onRenderedFirstFrame() {
        listener.onRenderedFirstFrame();
    }

    @Override
    public void onCues(CueGroup a0) {
        listener.onCues(a0);
    }

    @Override
    public void onMetadata(Metadata a0) {
        listener.onMetadata(a0);
    }
}
