package H4;

/**
 * Back callback delegate for API 34.
 */
public final class Api34Helper {
}
