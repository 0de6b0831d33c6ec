package app.session;

import session.ControllerRecord;

/**
 * Runs a controller's library calls on the session once the controller may make them.
 */
public final class LibraryCommandDispatcher {
    public final Permissions permissions;
    public final Receiver receiver;

    /**
     * Both collaborators are fixed at construction: permissions decides and receiver acts.
     */
    public LibraryCommandDispatcher(Permissions permissions, Receiver receiver) {
        this.permissions = permissions;
        this.receiver = receiver;
    }

    /** Whether a controller may send a command code. */
    public interface Permissions {
        boolean isCommandAllowed(ControllerRecord controller, int code);
    }

    /** Takes a controller's unsubscribe from a parent id. */
    public interface Receiver {
        /**
         * parentId arrives unchanged from the controller.
         */
        void deliver(ControllerRecord controller, String parentId);
    }
}
