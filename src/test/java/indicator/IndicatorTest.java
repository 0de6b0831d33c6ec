/*
 * Tests ToggleGroupHolder in three roles through the Holder subclass: as the source of segments
 * for the SwitchBinding drawable, as a Player that forwards calls, and as a holder that registers
 * a broadcast receiver. The Notes canvas logs each rounded rectangle as its colour and its rounded
 * left and right edges. This lets a whole frame be compared as one string. Holder gives every
 * abstract member a no-op body. Only onStart and onStop leave a trace, and createIntentFilter
 * returns a filter that a test can still change after construction.
 */
package indicator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.provider.Settings;
import android.view.Surface;
import android.view.SurfaceHolder;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Size;
import drawable.FallbackDrawable;
import host.HostContext;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import player.Player;
import player.PlayerEventListener;

/** The indeterminate drawable and ToggleGroupHolder's player and receiver roles. */
@RunWith(RobolectricTestRunner.class)
public class IndicatorTest {
    static final Context CONTEXT = RuntimeEnvironment.getApplication();
    /**
     * The constructor chosen decides the role. The int form fills obj with that many Segment
     * objects, the Player form forwards to that player, and the HostContext form is used for
     * receiver registration. calls collects "start " and "stop " entries in order.
     */
    static class Holder extends ToggleGroupHolder {
        final StringBuilder calls = new StringBuilder();
        IntentFilter filter = new IntentFilter();
        Holder(int n) { super(n); }
        Holder(Player p) { super(p); }
        Holder(HostContext h) { super(h); }
        public IntentFilter createIntentFilter() { return filter; }
        public int getPriority() { return 0; }
        public void onAttach() { }
        public void onStart() { calls.append("start "); }
        public void onStop() { calls.append("stop "); }
        public void onDetach() { }
        public void onRelease() { }
        public void onPrepare() { }
        public void setCallback(Listener c) { }
        public AudioAttributes getAudioAttributes() { return null; }
        public Commands getAvailableCommands() { return null; }
        public MediaItem getMediaItemAt(int i) { return null; }
        public Object getCurrentManifest() { return null; }
        public Size getSurfaceSize() { return null; }
        public boolean canAdvertiseSession() { return false; }
        public boolean isLoading() { return false; }
        public int getCurrentAdGroupIndex() { return 0; }
        public int getCurrentAdIndexInAdGroup() { return 0; }
        public int getDeviceVolume() { return 0; }
        public void addListener(Listener l) { }
        public void removeListener(Listener l) { }
        public void clearVideoSurfaceHolder(SurfaceHolder h) { }
        public void clearVideoSurface() { }
        public void clearVideoSurface(Surface s) { }
        public void decreaseDeviceVolume(int f) { }
        public void increaseDeviceVolume(int f) { }
        public void replaceMediaItem(int i, MediaItem item) { }
        public void setAudioAttributes(AudioAttributes a, boolean f2) { }
        public void setDeviceMuted(boolean m, int f2) { }
        public void setDeviceVolume(int v) { }
        public void setMediaItem(MediaItem i, boolean r2) { }
        public void setMediaItems(List i, boolean r2) { }
        public void setVideoSurface(Surface s) { }
    }

    /**
     * The 100x4 bitmap matches the bounds the drawable gets. getClipBounds returns true and leaves
     * the given rect unchanged, so the draw calls are recorded rather than dropped.
     */
    static final class Notes extends Canvas {
        final StringBuilder drawn = new StringBuilder();
        Notes() {
            super(Bitmap.createBitmap(100, 4, Bitmap.Config.ARGB_8888));
        }
        @Override
        public boolean getClipBounds(Rect bounds) {
            return true;
        }
        @Override
        public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
            // Each entry is the hex ARGB colour followed by the rounded left and right edges, for
            // example "ff888888 -50..50 ".
            drawn.append(Integer.toHexString(paint.getColor())).append(' ').append(Math.round(rect.left)).append("..").append(Math.round(rect.right)).append(' ');
        }
        @Override
        public void drawRect(Rect rect, Paint paint) {
            // A call to drawRect means the drawable drew its still frame instead of segments, so
            // the log notes it with "still" and the colour.
            drawn.append("still ").append(Integer.toHexString(paint.getColor()));
        }
    }

    static String draw(SwitchBinding drawable) {
        Notes canvas = new Notes();
        drawable.draw(canvas);
        // trim removes the space that every drawRoundRect entry leaves at the end.
        return canvas.drawn.toString().trim();
    }

    @Test
    public void drawsTrackAndSegmentsAndShowsWithItsAnimator() {
        // The spec has one red indicator colour, a grey track and a size of 4. The size of 4 is
        // what getIntrinsicHeight reports.
        IndicatorSpec spec = new IndeterminateSpec(new int[]{0xffff0000}, 0xff888888, 4);
        Holder holder = new Holder(2);
        Segment first = (Segment) ((java.util.List) holder.obj).get(0);
        Segment last = (Segment) ((java.util.List) holder.obj).get(1);
        // The fractions are positions along the track, from 0 to 1.
        first.startFraction = 0.1f;
        first.endFraction = 0.3f;
        last.startFraction = 0.5f;
        last.endFraction = 0.7f;
        SwitchBinding drawable = new SwitchBinding(CONTEXT, spec, new ArcRenderer(spec), holder);
        drawable.setBounds(0, 0, 100, 4);
        assertEquals(4, drawable.getIntrinsicHeight());
        // Making the drawable visible starts its holder, which logs "start".
        drawable.setVisible(true, false);
        assertEquals("start", holder.calls.toString().trim());
        // Ending the show animator first means the frame is drawn in its fully shown state.
        drawable.showAnimator.end();
        // The 100-wide bounds map to -50..50, so a fraction f lands at -50 + 100f. The first
        // segment, 0.1..0.3, becomes -40..-20, and the second, 0.5..0.7, becomes 0..20. In this
        // mode the track is drawn once, across the full width.
        assertEquals("ff888888 -50..50 ffff0000 -40..-20 ffff0000 0..20", draw(drawable));
        spec.mode = 2;
        // In mode 2 the track is drawn only in the gaps: -50..-40 and 20..50 before the segments,
        // and -20..0 between them after the segments.
        assertEquals("ff888888 -50..-40 ff888888 20..50 ffff0000 -40..-20 ffff0000 0..20 ff888888 -20..0", draw(drawable));
        drawable.fallbackDrawable = new FallbackDrawable();
        Settings.Global.putFloat(CONTEXT.getContentResolver(), "animator_duration_scale", 0f);
        // With a fallback drawable set and the animator duration scale at 0, the drawable draws
        // one still rect in the first indicator colour instead of any segments.
        assertEquals("still ffff0000", draw(drawable));
    }

    @Test
    public void forwardsCallsAndWrapsEachListenerOnce() {
        List<Object> calls = new ArrayList<>();
        // The proxy logs the method name for calls without arguments and the first argument
        // otherwise, and it always returns null.
        Player inner = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[]{Player.class}, (p, m, a) -> calls.add(a == null ? m.getName() : a[0]) ? null : null);
        Holder forwarding = new Holder(inner);
        // play() is forwarded to the inner player, so "play" is logged first.
        forwarding.play();
        Object[] source = new Object[1];
        PlayerEventListener listener = new PlayerEventListener(null, 0) {
            @Override
            public void onEvents(androidx.media3.common.Player player, androidx.media3.common.Player.Events events) {
                source[0] = player;
            }
        };
        forwarding.addListener(listener);
        forwarding.addListener(listener);
        // Adding the same listener twice and then removing it all pass the same wrapper object to
        // the inner player, so the wrapper is created once per listener.
        forwarding.removeListener(listener);
        assertEquals("play", calls.get(0));
        assertSame(calls.get(1), calls.get(2));
        assertSame(calls.get(1), calls.get(3));
        ((PlayerEventListener) calls.get(1)).onEvents(inner, new androidx.media3.common.Player.Events(new FlagSet.Builder().build()));
        assertSame(forwarding, source[0]);
        assertEquals(0.5f, ToggleGroupHolder.progressFraction(30, 10, 40), 0);
    }

    @Test
    public void registersOneReceiverWhileItsFilterHasActions() {
        Holder holder = new Holder(new HostContext(CONTEXT));
        // The filter has no actions yet, so no receiver is registered and delegate stays null.
        holder.startRegistration();
        assertNull(holder.delegate);
        holder.filter.addAction("libui.CHANGE");
        // Now that the filter has an action, this second call registers the receiver.
        holder.startRegistration();
        CONTEXT.sendBroadcast(new Intent("libui.CHANGE"));
        // Broadcasts are delivered only when the main looper runs, so it is idled after each send.
        shadowOf(Looper.getMainLooper()).idle();
        holder.unregisterReceiver();
        // A second unregister call must not throw when no receiver is left.
        holder.unregisterReceiver();
        CONTEXT.sendBroadcast(new Intent("libui.CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        // The log ends with a single "start " and nothing after it, so the broadcast sent after
        // unregistering reached nothing.
        assertEquals("start ", holder.calls.toString());
    }
}
