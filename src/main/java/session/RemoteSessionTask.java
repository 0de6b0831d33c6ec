package session;

import android.os.RemoteException;

/**
 * A call sent to the session through its binder with a sequence number.
 */
public interface RemoteSessionTask {
    /**
     * A failed binder call surfaces as RemoteException for the caller to handle.
     */
    void runRemoteTask(SessionBinder binder, int seq) throws RemoteException;
}
