package app.tv.mapper;

import androidx.media3.common.Tracks;

import java.util.function.ToIntFunction;

/**
 * Maps a track group to a number: kind 1 gives how many tracks it holds.
 */
public final class IntValueMapper implements ToIntFunction<Tracks.Group> {

    public final int kind;

    public IntValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public int applyAsInt(Tracks.Group group) {
        // Returns the number of tracks in the group, for example 3 for a group holding three
        // tracks.
        return group.length;
    }
}
