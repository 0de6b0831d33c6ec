package M1;

/**
 * Hands out the track ids of one program's streams: the first id, then one increment at a time.
 */
public final class TrackDescriptor {
    public final int firstTrackId;
    public final int trackIdIncrement;
    /**
     * Integer.MIN_VALUE means no id has been given yet. With first 1 and increment 256, ids run 1,
     * 257, 513.
     */
    public int trackId = -2147483648;

    public TrackDescriptor(int firstTrackId, int trackIdIncrement) {
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
    }

    public void generateNewId() {
        trackId = trackId == -2147483648 ? firstTrackId : trackId + trackIdIncrement;
    }

    public void verifyInitialized() {
        if (trackId == -2147483648) {
            throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
        }
    }
}
