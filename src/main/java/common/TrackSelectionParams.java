/*
 * Holds media3 TrackSelectionParameters, and at construction copies each of its overrides into a
 * TrackOverride around a TrackGroup, gathered in an OverrideMap. buildUpon starts a
 * TrackParamsBuilder from these params, and toBundle gives media3's own bundle.
 */
package common;

import android.os.Bundle;

import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;

import collect.OverrideMap;

import java.util.ArrayList;
import java.util.List;

/**
 * media3's TrackSelectionParameters with its overrides at hand.
 */
public final class TrackSelectionParams {
    public final TrackSelectionParameters params;
    public final OverrideMap overrides;

    public TrackSelectionParams(TrackSelectionParameters params) {
        this.params = params;
        List<TrackOverride> list = new ArrayList<>();
        // Walks the values of media3's override map, so each override becomes one TrackOverride.
        // When there are no overrides, an empty list goes to OverrideMap.
        for (TrackSelectionOverride o : params.overrides.values()) list.add(new TrackOverride(new TrackGroup(o.mediaTrackGroup), o.trackIndices));
        this.overrides = new OverrideMap(list);
    }

    public TrackParamsBuilder buildUpon() {
        return new TrackParamsBuilder(params.buildUpon());
    }

    public Bundle toBundle() {
        return params.toBundle();
    }
}
