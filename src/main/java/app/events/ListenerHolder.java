/*
 * Pairs a listener with the handler that its notifications are posted through.
 */
package app.events;

import android.os.Handler;

public final class ListenerHolder {
    public Handler handler;
    public Object listener;
}
