package track;

import androidx.media3.common.Tracks;

import java.util.function.Predicate;

/**
 * Tests a track group: kind 0 keeps the groups of one track type.
 */
public final class TrackTypePredicate implements Predicate<Tracks.Group> {

    public final int type;
    public final int kind;

    public TrackTypePredicate(int type, int kind) {
        this.type = type;
        this.kind = kind;
    }

    @Override
    public boolean test(Tracks.Group group) {
        // Matches on track type alone. For example, C.TRACK_TYPE_AUDIO keeps audio groups.
        return group.getType() == type;
    }
}
