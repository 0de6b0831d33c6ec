package app.analytics;

/**
 * Identifies the player a component works for.
 */
public final class PlayerTag {
}
