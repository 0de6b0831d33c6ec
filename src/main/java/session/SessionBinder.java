/*
 * Each call carries the caller's stub and a sequence number. sendResult takes the same pair with a
 * result bundle. Every call can throw RemoteException when the call across processes fails.
 */
package session;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.Surface;

/**
 * The session's calls a controller makes across processes.
 */
public interface SessionBinder {
    void setPlaybackParameters(ControllerStub caller, int seq, Bundle params) throws RemoteException;

    void setSurface(ControllerStub caller, int seq, Surface surface) throws RemoteException;

    void setPlaylistMetadata(ControllerStub caller, int seq, Bundle metadata) throws RemoteException;

    void setTrackSelectionParameters(ControllerStub caller, int seq, Bundle params) throws RemoteException;

    void sendResult(ControllerStub caller, int seq, Bundle result) throws RemoteException;
}
