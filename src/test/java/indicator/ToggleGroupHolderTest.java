package indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItem;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player.Events;

import fragment.FragmentOperation;
import host.HostContext;
import player.Player;
import player.PlayerEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The roles merged in ToggleGroupHolder, each on the holder its constructor builds. */
@RunWith(RobolectricTestRunner.class)
public class ToggleGroupHolderTest {

    public static class Shown extends Fragment {
        @Override
        public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup parent, android.os.Bundle state) {
            return new View(inflater.getContext());
        }
    }

    @Test
    public void forwardsCallsAndWrapsEachListenerOnce() {
        List<Object[]> seen = new ArrayList<>();
        Player inner = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[]{Player.class}, (proxy, method, args) -> {
            seen.add(new Object[]{method.getName(), args == null ? null : args[0]});
            return null;
        });
        Holder forwarding = new Holder(inner);
        forwarding.play();
        Player[] source = new Player[1];
        PlayerEventListener listener = new PlayerEventListener() {
            @Override
            public void onEvents(androidx.media3.common.Player player, Events events) {
                source[0] = (Player) player;
            }
        };
        forwarding.addListener(listener);
        forwarding.addListener(listener);
        forwarding.removeListener(listener);
        assertEquals("play", seen.get(0)[0]);
        assertSame(seen.get(1)[1], seen.get(2)[1]);
        assertSame(seen.get(1)[1], seen.get(3)[1]);
        ((PlayerEventListener) seen.get(1)[1]).onEvents(inner, new Events(new FlagSet.Builder().build()));
        assertSame(forwarding, source[0]);
        assertEquals(0.5f, ToggleGroupHolder.progressFraction(30, 10, 40), 0);
        assertEquals(1f, ToggleGroupHolder.progressFraction(90, 10, 40), 0);
    }

    @Test
    public void registersOneReceiverWhileItsFilterHasActions() {
        Context context = RuntimeEnvironment.getApplication();
        Holder holder = new Holder(new HostContext(context));
        holder.startRegistration();
        assertNull(holder.delegate);
        holder.filter.addAction("libui.CHANGE");
        holder.startRegistration();
        context.sendBroadcast(new Intent("libui.CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("start", holder.calls.toString().trim());
        holder.unregisterReceiver();
        holder.unregisterReceiver();
        context.sendBroadcast(new Intent("libui.CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("start", holder.calls.toString().trim());
    }

    @Test
    public void completesAnEffectOnItsLastSignalAndMatchesVisibility() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        FragmentOperation operation = new FragmentOperation(3, fragment);
        CancellationSignal one = new CancellationSignal();
        CancellationSignal two = new CancellationSignal();
        operation.signals.add(one);
        operation.signals.add(two);
        new Holder(operation, one).completeSignal();
        assertFalse(operation.isComplete());
        new Holder(operation, two).completeSignal();
        assertTrue(operation.isComplete());
        Fragment shown = new Shown();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shown).commitNow();
        View view = shown.getView();
        assertFalse(new Holder(new FragmentOperation(3, shown), one).isVisibilityStateMatching());
        view.setAlpha(0f);
        assertTrue(new Holder(new FragmentOperation(3, shown), one).isVisibilityStateMatching());
    }

    @Test
    public void wrapsEachSupportMenuItemOnce() {
        Context context = RuntimeEnvironment.getApplication();
        Holder holder = new Holder(context);
        MenuItem item = new ActionMenuItem(context, 0, 1, 0, 0, "a");
        MenuItem wrapper = holder.getMenuItemWrapper(item);
        assertSame(wrapper, holder.getMenuItemWrapper(item));
        assertEquals("a", wrapper.getTitle());
        MenuItem plain = (MenuItem) Proxy.newProxyInstance(MenuItem.class.getClassLoader(), new Class[]{MenuItem.class}, (p, m, a) -> null);
        assertSame(plain, holder.getMenuItemWrapper(plain));
    }
}
