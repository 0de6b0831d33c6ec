package player;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;

import java.util.List;

import source.DataSourceFactory;

/**
 * A playing engine of the video screen (ExoPlayer or mpv): it prepares a url, chooses tracks,
 * names and recovers errors. The defaults serve an engine that has no call of its own for them.
 */
public interface PlayerEngine {

    void applyTracks(List selections);

    Tracks getCurrentTracks();

    String getEngineName();

    int getEngineType();

    void setEngineType(int engineType);

    String getErrorMessage(PlaybackException error);

    Player getPlayerControl();

    List getTrackList();

    /** 1 when the engine has restarted or repositioned playback itself, 2 for a decoder error it could not handle, 3 otherwise. */
    int handlePlaybackError(PlaybackException error);

    boolean hasTrackType(int type);

    boolean isLongMedia();

    boolean isShortMedia();

    void prepare(SwitchGroupBinding binding, long position);

    Player recreatePlayer(DataSourceFactory dataSourceFactory);

    void release();

    void resetTrackSelection();

    void setMediaMetadata(MediaMetadata metadata);

    boolean usesMpv();

    /**
     * Tracks with no groups count as no tracks.
     */
    default boolean hasTracks() {
        return !getCurrentTracks().isEmpty();
    }

    /**
     * Idle covers both a player never prepared and one stopped after an error.
     */
    default boolean isIdle() {
        return getPlayerControl().getPlaybackState() == Player.STATE_IDLE;
    }

    /**
     * Looping repeats only the current item, not the whole list.
     */
    default void setLooping(boolean loop) {
        getPlayerControl().setRepeatMode(loop ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    default boolean canSeek() {
        return getPlayerControl().isCurrentMediaItemSeekable();
    }

    /**
     * Each call adds 0.05 with no upper bound, e.g. 1.0 becomes 1.05.
     */
    default void increaseSpeed() {
        Player player = getPlayerControl();
        player.setPlaybackSpeed(player.getPlaybackParameters().speed + 0.05f);
    }

    /**
     * Speed never drops below 0.05, so it cannot reach zero: 0.07 steps to 0.05, not 0.02.
     */
    default void decreaseSpeed() {
        Player player = getPlayerControl();
        player.setPlaybackSpeed(Math.max(0.05f, player.getPlaybackParameters().speed - 0.05f));
    }

    default void seekForward() {
        getPlayerControl().seekForward();
    }

    default void seekBackward() {
        getPlayerControl().seekBack();
    }

    /**
     * Only the speed goes back to 1.
     */
    default void resetPlaybackRates() {
        getPlayerControl().setPlaybackSpeed(1f);
    }

    /** False: the delays below are kept by engines that say true here. */
    default boolean supportsSubtitleDelay() {
        return false;
    }

    default void setSubtitleDelay(long delay) {
    }

    default long getSubtitleDelay() {
        return 0;
    }

    default void setAudioDelay(long delay) {
    }

    default long getAudioDelay() {
        return 0;
    }
}
