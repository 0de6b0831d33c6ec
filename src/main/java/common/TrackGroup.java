package common;

/**
 * A media3 TrackGroup with its id and track type at hand.
 */
public final class TrackGroup {
    public final androidx.media3.common.TrackGroup group;
    public final String id;
    public final int type;

    /**
     * id and type are read when built; a null group throws.
     */
    public TrackGroup(androidx.media3.common.TrackGroup group) {
        this.group = group;
        this.id = group.id;
        this.type = group.type;
    }
}
