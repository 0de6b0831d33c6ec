package session;

/**
 * Identifies a controller to the session it calls.
 */
public final class ControllerStub {
}
