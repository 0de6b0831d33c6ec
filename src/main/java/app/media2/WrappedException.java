/*
 * Checked exception that carries a message and its underlying cause.
 */
package app.media2;

public final class WrappedException extends Exception {
    public WrappedException(String msg, Throwable x) {
        super(msg,x);
    }
}
