package app.media;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import is.xyz.mpv.MPVLib;

/**
 * The player over the mpv library. So far it holds what an ISO resolution (ProxyTask kinds 0 and
 * 1) needs: the media, the disc image and the playlist resolved for it.
 */
public class MpvPlayer {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public Object currentMedia;
    public volatile String isoSource;
    public volatile String isoResolved;
    public volatile boolean isoResolving;
    public volatile boolean released;
    public boolean playing;
    public int playbackState = 1;
    public boolean loading;
    /** Told when playing, playbackState or loading change. */
    public Runnable stateListener;

    public void notifyStateChanged() {
        if (stateListener != null) stateListener.run();
    }

    /** Plays path from position (ms), as the playlist resolved for it when there is one. */
    public static void onIsoResolved(MpvPlayer player, String path, long position, boolean autoPlay) {
        String url = TextUtils.equals(path, player.isoSource) && !TextUtils.isEmpty(player.isoResolved) ? player.isoResolved : path;
        MPVLib.setPropertyBoolean("pause", !autoPlay);
        MPVLib.command(new String[]{"loadfile", url, "replace", "start=" + position / 1000.0});
    }
}
