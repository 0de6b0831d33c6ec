package trackselection;

import androidx.media3.common.TrackSelectionParameters;

/**
 * Track selection parameters built from a builder.
 */
public final class TrackParameters extends TrackSelectionParameters {

    public TrackParameters(TrackSelectionParameters.Builder builder) {
        // Uses the protected constructor media3 leaves for subclasses.
        super(builder);
    }
}
