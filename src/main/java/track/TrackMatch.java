package track;

import androidx.media3.common.Tracks;

/**
 * A track found in the player's tracks: its group and its index in it.
 */
public final class TrackMatch {

    public final Tracks.Group group;
    /**
     * Index within group, not among all the player's tracks.
     */
    public final int index;

    public TrackMatch(Tracks.Group group, int index) {
        this.group = group;
        this.index = index;
    }
}
