package trackselection;

import androidx.media3.common.TrackSelectionParameters;

/**
 * A builder of track selection parameters that starts from given parameters.
 */
public final class ParametersBuilder extends TrackSelectionParameters.Builder {

    public ParametersBuilder(TrackSelectionParameters parameters) {
        // The given parameters stay as they are. Only the builder changes.
        super(parameters);
    }
}
