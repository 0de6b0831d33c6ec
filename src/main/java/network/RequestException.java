package network;

/**
 * A stream address could not be asked for.
 */
public class RequestException extends Exception {
}
