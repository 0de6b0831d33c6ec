package playback;

/**
 * The player a media command acts on.
 */
public interface PlayerHandle extends androidx.media3.common.Player {
}
