package period;

/**
 * Loading state of one track of a period.
 */
public final class TrackState {
    /**
     * Defaults to false, so a new track still counts as loading.
     */
    public boolean loadingFinished;
}
