package common;

import androidx.media3.common.TrackSelectionOverride;

import java.util.List;

/**
 * A track selection override: the group and the tracks picked in it.
 */
public final class TrackOverride {
    public final TrackGroup mediaTrackGroup;
    public final List<Integer> trackIndices;

    public TrackOverride(TrackGroup mediaTrackGroup, List<Integer> trackIndices) {
        this.mediaTrackGroup = mediaTrackGroup;
        this.trackIndices = trackIndices;
    }

    public TrackSelectionOverride toOverride() {
        // Each call builds a new media3 override from the held group and indices; a null group
        // throws.
        return new TrackSelectionOverride(mediaTrackGroup.group, trackIndices);
    }
}
