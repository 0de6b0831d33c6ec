package H4;

/**
 * Back callback delegate for API 33.
 */
public final class Api33Helper {
}
