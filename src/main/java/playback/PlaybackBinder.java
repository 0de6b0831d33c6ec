/*
 * Gives code that binds to the playback service direct access to the service instance through its
 * field.
 */
package playback;

import android.os.Binder;

import com.fongmi.android.tv.service.PlaybackService;

public final class PlaybackBinder extends Binder {

    public final PlaybackService service;

    public PlaybackBinder(PlaybackService service) {
        this.service = service;
    }
}
