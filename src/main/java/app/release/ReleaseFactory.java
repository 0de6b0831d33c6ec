package app.release;

import app.events.ReleasableHolder;

/**
 * Releasable of one merged case; case 1 holds nothing and releases nothing.
 */
public final class ReleaseFactory implements ReleasableHolder {
    public final int kind;

    public ReleaseFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Does nothing for every kind, so it may be called any number of times.
     */
    @Override
    public void release() {
    }
}
