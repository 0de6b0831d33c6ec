package track;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;

import java.util.Map;
import java.util.function.BiConsumer;

import trackselection.ParametersBuilder;

/**
 * Puts one chosen track group into the parameters being built: the chosen track of that type
 * plays, and a type with no chosen track is turned off.
 */
public final class TrackSelectionConsumer implements BiConsumer<Integer, TrackGroup> {

    public final Map<Integer, Integer> selected;
    public final ParametersBuilder builder;

    /**
     * Raw Map. Its keys must be Integer track types and its values Integer track indexes.
     */
    public TrackSelectionConsumer(Map selected, ParametersBuilder builder) {
        this.selected = selected;
        this.builder = builder;
    }

    @Override
    public void accept(Integer type, TrackGroup group) {
        Integer index = selected.get(type);
        if (index != null) {
            // Replaces any earlier override for this type. Re-enabling undoes an earlier disable
            // of the type.
            builder.setOverrideForType(new TrackSelectionOverride(group, index));
            builder.setTrackTypeDisabled(type, false);
        } else {
            // A type with no entry is switched off entirely rather than left to the default
            // choice.
            builder.setTrackTypeDisabled(type, true);
        }
    }
}
