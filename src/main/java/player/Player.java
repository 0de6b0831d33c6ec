package player;

import androidx.media3.common.DeviceInfo;

/**
 * media3's Player, with the app's listener type and the few calls the app's players add.
 */
public interface Player extends androidx.media3.common.Player {

    default void addListener(PlayerEventListener listener) {
        addListener((androidx.media3.common.Player.Listener) listener);
    }

    default void removeListener(PlayerEventListener listener) {
        removeListener((androidx.media3.common.Player.Listener) listener);
    }

    @Override
    PlaybackError getPlayerError();

    PlayerInfo getPlayerInfo();

    void setVideoScalingMode(int videoScalingMode);

    void setPlaybackSuppressionReason(int reason);

    void setDeviceInfo(DeviceInfo deviceInfo, boolean muted);

    void setAudioSessionId(int sessionId);

    void setDeviceMuted(int index, boolean muted);
}
