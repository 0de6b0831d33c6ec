/*
 * Extends media3's Player so the app's players take its own listener type and keep the old
 * window-based calls working. Each default method routes to the media item call that replaces it.
 * The abstract methods at the end must be written by every implementation.
 */
package player;

import androidx.media3.common.DeviceInfo;

/**
 * media3's Player, with the app's listener type, the few calls the app's players add, and media3's
 * old window-based names answered by their media item forms.
 */
public interface Player extends androidx.media3.common.Player {

    default void addListener(PlayerEventListener listener) {
        // The cast picks media3's overload; without it the call would resolve back to this method
        // and recurse.
        addListener((androidx.media3.common.Player.Listener) listener);
    }

    default void removeListener(PlayerEventListener listener) {
        removeListener((androidx.media3.common.Player.Listener) listener);
    }

    @Override
    default boolean hasNext() {
        // hasNext and hasNextWindow both ask whether a next media item exists.
        return hasNextMediaItem();
    }

    @Override
    default boolean hasNextWindow() {
        return hasNextMediaItem();
    }

    @Override
    default boolean hasPrevious() {
        return hasPreviousMediaItem();
    }

    @Override
    default boolean hasPreviousWindow() {
        return hasPreviousMediaItem();
    }

    @Override
    default void next() {
        // next and previous move by whole media item, not by position within one.
        seekToNextMediaItem();
    }

    @Override
    default void previous() {
        seekToPreviousMediaItem();
    }

    @Override
    default void seekToNextWindow() {
        seekToNextMediaItem();
    }

    @Override
    default int getCurrentWindowIndex() {
        // Window indexes are media item indexes, so C.INDEX_UNSET passes through when there is no
        // such item.
        return getCurrentMediaItemIndex();
    }

    @Override
    default int getNextWindowIndex() {
        return getNextMediaItemIndex();
    }

    @Override
    default int getPreviousWindowIndex() {
        return getPreviousMediaItemIndex();
    }

    /**
     * Dynamic, live and seekable answers all come from the current media item.
     */
    @Override
    default boolean isCurrentWindowDynamic() {
        return isCurrentMediaItemDynamic();
    }

    @Override
    default boolean isCurrentWindowLive() {
        return isCurrentMediaItemLive();
    }

    @Override
    default boolean isCurrentWindowSeekable() {
        return isCurrentMediaItemSeekable();
    }

    /**
     * Narrows the return type, so callers get a PlaybackError without casting.
     */
    @Override
    PlaybackError getPlayerError();

    /**
     * The remaining setters and getter have no default, so each implementation supplies them.
     */
    PlayerInfo getPlayerInfo();

    void setVideoScalingMode(int videoScalingMode);

    void setPlaybackSuppressionReason(int reason);

    void setDeviceInfo(DeviceInfo deviceInfo, boolean muted);

    void setAudioSessionId(int sessionId);

    void setDeviceMuted(int index, boolean muted);
}
