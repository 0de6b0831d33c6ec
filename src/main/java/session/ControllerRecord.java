package session;

/**
 * A controller connected to a session, known by its package.
 */
public final class ControllerRecord {
    public final String packageName;

    public ControllerRecord(String packageName) {
        this.packageName = packageName;
    }
}
