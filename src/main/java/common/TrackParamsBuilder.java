/*
 * Wraps media3's TrackSelectionParameters.Builder in chainable steps. clearOverrides and
 * addOverride each forward to the builder and return this, and build wraps media3's result in a
 * TrackSelectionParams.
 */
package common;

import androidx.media3.common.TrackSelectionParameters;

/**
 * Builds track selection parameters, media3's TrackSelectionParameters.Builder.
 */
public final class TrackParamsBuilder {
    public final TrackSelectionParameters.Builder builder;

    public TrackParamsBuilder(TrackSelectionParameters.Builder builder) {
        this.builder = builder;
    }

    public TrackParamsBuilder clearOverrides() {
        builder.clearOverrides();
        return this;
    }

    public TrackParamsBuilder addOverride(TrackOverride override) {
        // The wrapper is turned into media3's TrackSelectionOverride at this point, using the raw
        // group it holds.
        builder.addOverride(override.toOverride());
        return this;
    }

    public TrackSelectionParams build() {
        return new TrackSelectionParams(builder.build());
    }
}
