package media.core;

/**
 * The manifest of a stream whose in-band events are tracked.
 */
public final class SourceInfo {
    public final long publishTimeMs;

    public SourceInfo(long publishTimeMs) {
        this.publishTimeMs = publishTimeMs;
    }
}
