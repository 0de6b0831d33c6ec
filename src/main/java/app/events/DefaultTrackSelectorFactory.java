/*
 * Rejects formats that carry drmData. For those, acquire returns a holder around a SessionError
 * built from UnsupportedSchemeError and code 6001, plain formats get null, and getSessionType
 * reports 1 or 0 to match.
 */
package app.events;

import android.os.Looper;

import app.analytics.PlayerTag;
import app.media.TrackFormat;

public final class DefaultTrackSelectorFactory implements TrackSelectorFactory {
    @Override
    public final void attachPlayer(Looper looper, PlayerTag playerTag) {
    }

    @Override
    public final SecureSession acquire(ListenerSet listenerSet, TrackFormat format) {
        if (format.drmData == null) {
            return null;
        }
        return new ToggleGroupHolder(new SessionError(new UnsupportedSchemeError(), 6001));
    }

    @Override
    public final int getSessionType(TrackFormat format) {
        return format.drmData != null ? 1 : 0;
    }
}
