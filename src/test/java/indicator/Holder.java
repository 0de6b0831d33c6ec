package indicator;

import android.content.Context;
import android.content.IntentFilter;
import androidx.media3.common.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.core.os.CancellationSignal;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;

import fragment.FragmentOperation;
import host.HostContext;
import player.Player;

import java.util.List;

/** A holder whose hooks count their calls; the player calls it does not forward answer nothing. */
class Holder extends ToggleGroupHolder {
    final StringBuilder calls = new StringBuilder();
    IntentFilter filter = new IntentFilter();

    Holder(int segments) { super(segments); }
    Holder(Player player) { super(player); }
    Holder(Context context) { super(context); }
    Holder(HostContext host) { super(host); }
    Holder(FragmentOperation operation, CancellationSignal signal) { super(operation, signal); }

    @Override public IntentFilter createIntentFilter() { return filter; }
    @Override public int getPriority() { return 0; }
    @Override public void onAttach() { calls.append("attach "); }
    @Override public void onStart() { calls.append("start "); }
    @Override public void onStop() { calls.append("stop "); }
    @Override public void onDetach() { calls.append("detach "); }
    @Override public void onRelease() { calls.append("release "); }
    @Override public void onPrepare() { calls.append("prepare "); }
    @Override public void setCallback(Listener callback) { }
    @Override public AudioAttributes getAudioAttributes() { return null; }
    @Override public Commands getAvailableCommands() { return null; }
    @Override public MediaItem getMediaItemAt(int index) { return null; }
    @Override public Object getCurrentManifest() { return null; }
    @Override public Size getSurfaceSize() { return null; }
    @Override public boolean canAdvertiseSession() { return false; }
    @Override public boolean hasNextWindow() { return false; }
    @Override public boolean hasNext() { return false; }
    @Override public boolean hasPreviousWindow() { return false; }
    @Override public boolean hasPrevious() { return false; }
    @Override public boolean isCurrentWindowDynamic() { return false; }
    @Override public boolean isCurrentWindowLive() { return false; }
    @Override public boolean isCurrentWindowSeekable() { return false; }
    @Override public boolean isLoading() { return false; }
    @Override public int getCurrentAdGroupIndex() { return 0; }
    @Override public int getCurrentAdIndexInAdGroup() { return 0; }
    @Override public int getCurrentWindowIndex() { return 0; }
    @Override public int getDeviceVolume() { return 0; }
    @Override public int getNextWindowIndex() { return 0; }
    @Override public int getPreviousWindowIndex() { return 0; }
    @Override public void addListener(Listener listener) { }
    @Override public void removeListener(Listener listener) { }
    @Override public void clearVideoSurfaceHolder(SurfaceHolder holder) { }
    @Override public void clearVideoSurface() { }
    @Override public void clearVideoSurface(Surface surface) { }
    @Override public void decreaseDeviceVolume(int flags) { }
    @Override public void increaseDeviceVolume(int flags) { }
    @Override public void next() { }
    @Override public void previous() { }
    @Override public void replaceMediaItem(int index, MediaItem item) { }
    @Override public void seekToNextWindow() { }
    @Override public void setAudioAttributes(AudioAttributes attributes, boolean focus) { }
    @Override public void setDeviceMuted(boolean muted, int flags) { }
    @Override public void setDeviceVolume(int volume) { }
    @Override public void setMediaItem(MediaItem item, boolean reset) { }
    @Override public void setMediaItems(List items, boolean reset) { }
    @Override public void setVideoSurface(Surface surface) { }
}
