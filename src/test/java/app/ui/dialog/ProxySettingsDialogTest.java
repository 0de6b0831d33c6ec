/*
 * Opens the proxy dialog from the home screen against a loopback HttpServer. That server serves a
 * YAML subscription at /sub and answers every other path with 204 after directDelay milliseconds,
 * counting each such hit as a probe. The subscription lists DIRECT, hk pointing at the probe
 * server's own port, gone pointing at a port that was closed, and a url-test group. Tests refresh
 * the list, test one node or all nodes, auto-select and copy the log, waiting on toasts or error
 * dialogs because the work finishes off the main thread. tearDown stops the proxy core and saves
 * an empty node list so the next test starts bare.
 */
package app.ui.dialog;

import static app.ui.dialog.ServerConfigDialogTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fongmi.android.tv.AppTest;
import com.fongmi.android.tv.R;
import com.fongmi.android.tv.proxy.LogStore;
import com.fongmi.android.tv.proxy.ProxyConfig;
import com.fongmi.android.tv.proxy.ProxyManager;
import com.fongmi.android.tv.proxy.ProxyManagerHolder;
import com.fongmi.android.tv.proxy.ProxyNode;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** The proxy node dialog, opened from the home screen; the subscription and the probe URL are served on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ProxySettingsDialogTest {

    private HttpServer probe;
    /**
     * Counts only requests on the / context; /sub has its own context, so subscription fetches are
     * not counted.
     */
    private final AtomicInteger probes = new AtomicInteger();
    /**
     * Volatile because the server thread reads it while tests set it.
     */
    private volatile int directDelay;
    /**
     * Read on the server thread; null makes /sub answer 404.
     */
    private volatile String subscription;
    /**
     * A port that was free and then released, which nothing in the test listens on.
     */
    private int closed;
    private AppCompatActivity home;

    @Before
    public void setUp() throws Exception {
        probe = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        probe.createContext("/", exchange -> {
            probes.incrementAndGet();
            try {
                // Delays every probe reply, which lets a test make the direct path measurably
                // slow.
                Thread.sleep(directDelay);
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        probe.createContext("/sub", exchange -> {
            String body = subscription;
            // A length of 0 makes HttpExchange send the body chunked.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : 0);
            if (body != null) exchange.getResponseBody().write(body.getBytes("UTF-8"));
            exchange.close();
        });
        probe.start();
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // The /generate_204 path falls under the / context, so each probe is counted and delayed.
        setting("proxy_probe_url", "http://127.0.0.1:" + probe.getAddress().getPort() + "/generate_204");
        subscription = "proxies:\n  - {name: DIRECT, type: direct}\n  - {name: hk, type: ss, server: 127.0.0.1, port: " + probe.getAddress().getPort()
                + "}\n  - name: gone\n    type: ss\n    server: 127.0.0.1\n    port: " + closed + "\nproxy-groups:\n  - {name: auto, type: url-test, proxies: [hk, gone]}\n";
        // ProxyConfig.instance outlives single tests, so its last error is cleared first.
        ProxyConfig.instance.lastError = "";
        home = (AppCompatActivity) AppTest.launch();
    }

    @After
    public void tearDown() {
        ProxyConfig.instance.stop();
        ProxyManagerHolder.instance.save(new ArrayList<>());
        probe.stop(0);
    }

    static void setting(String key, String value) {
        // commit writes synchronously, so the value is stored before the next step reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
    }

    ProxySettingsDialog show() {
        home.findViewById(R.id.home_proxy).performClick();
        // Idling runs the pending fragment transaction; the dialog is then taken as the first
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return (ProxySettingsDialog) home.getSupportFragmentManager().getFragments().get(0);
    }

    ProxySettingsDialog open() throws InterruptedException {
        return subscribe(show());
    }

    /** Types the subscription's URL and refreshes until its nodes are listed. */
    ProxySettingsDialog subscribe(ProxySettingsDialog dialog) throws InterruptedException {
        dialog.binding.url.setText("http://127.0.0.1:" + probe.getAddress().getPort() + "/sub");
        dialog.binding.refreshButton.performClick();
        // Three rows means DIRECT, hk and gone are listed; the group is not a row.
        await(() -> dialog.binding.nodes.getChildCount() == 3);
        return dialog;
    }

    static TextView row(ProxySettingsDialog dialog, int index) {
        return (TextView) dialog.binding.nodes.getChildAt(index);
    }

    /** Clicks and waits for the toast or error dialog that ends the work. */
    static void run(android.view.View view) throws InterruptedException {
        int toasts = ShadowToast.shownToastCount();
        Dialog before = ShadowDialog.getLatestDialog();
        view.performClick();
        // Because && binds tighter than ||, this waits for a new toast, or for a latest dialog
        // that changed and is an AlertDialog.
        await(() -> ShadowToast.shownToastCount() > toasts || ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    static String error() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Title and message of the latest dialog, joined with a bar.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText() + "|" + ((TextView) dialog.findViewById(android.R.id.message)).getText();
    }

    static long kept(String name) {
        // Reads latencies through a new ProxyManager rather than the held instance, and throws
        // AssertionError naming the node when it is absent.
        for (ProxyNode node : new ProxyManager().getNodes()) if (node.name.equals(name)) return node.latency;
        throw new AssertionError(name);
    }

    @Test
    public void listsTheSubscriptionNodesAndKeepsThemWhenItFails() throws Exception {
        ProxySettingsDialog dialog = show();
        assertEquals(0, dialog.binding.nodes.getChildCount());
        assertTrue(dialog.binding.settings.getRoot().isAttachedToWindow());
        // In this layout the url field is the settings row's own input view.
        assertSame(dialog.binding.url, dialog.binding.settings.input);
        assertEquals("节点", dialog.binding.settings.text2.getText().toString());
        subscribe(dialog);
        // Rows read name, two spaces, then status; 未测速 marks a node not yet tested.
        assertEquals("hk  未测速", row(dialog, 1).getText().toString());
        assertEquals("未选择节点", dialog.binding.status.getText().toString());
        assertTrue(ProxyManagerHolder.instance.getNodes().get(0).direct);
        assertEquals(closed, ProxyManagerHolder.instance.getNodes().get(2).port);
        // The raw subscription text is saved under proxy_subscription_config.
        assertEquals(subscription, PreferenceManager.getDefaultSharedPreferences(home).getString("proxy_subscription_config", null));

        ProxyManagerHolder.instance.getNodes().get(1).latency = 120;
        // Renaming gone to jp lets the refresh show a new node next to the kept ones.
        subscription = subscription.replace("gone", "jp");
        dialog.binding.refreshButton.performClick();
        await(() -> row(dialog, 2).getText().toString().equals("jp  未测速"));
        // hk keeps the 120 ms set before the refresh, since its name is unchanged.
        assertEquals("hk  120 ms", row(dialog, 1).getText().toString());

        // A null body makes /sub answer 404.
        subscription = null;
        run(dialog.binding.refreshButton);
        assertEquals("订阅更新失败|HTTP 404 http://127.0.0.1:" + probe.getAddress().getPort() + "/sub", error());
        assertEquals("jp  未测速", row(dialog, 2).getText().toString());
        // After a failed refresh the three earlier rows are still shown.
        assertEquals(3, dialog.binding.nodes.getChildCount());
    }

    @Test
    @Config(qualifiers = "television")
    public void tvLayoutAsksTheSubscriptionAndRefreshesFromItsRow() throws Exception {
        String url = "http://127.0.0.1:" + probe.getAddress().getPort() + "/sub";
        ProxySettingsDialog dialog = show();
        // Type 1 here, where the url row opens a prompt instead of holding an editable field.
        assertEquals(1, dialog.binding.settings.type);
        assertTrue(dialog.binding.refreshButton instanceof LinearLayoutCompat);
        dialog.binding.url.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) ((android.view.ViewGroup) ask.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText(url);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, dialog.binding.url.getText().toString());
        dialog.binding.refreshButton.performClick();
        await(() -> dialog.binding.nodes.getChildCount() == 3);
        assertEquals("hk  未测速", row(dialog, 1).getText().toString());
    }

    @Test
    public void testOneNodeProbesThroughTheCoreAndSelectsIt() throws Exception {
        ProxySettingsDialog dialog = open();
        // Clicking a row tests that node and, on success, applies it.
        run(row(dialog, 1));
        assertEquals("已使用节点 hk", ShadowToast.getTextOfLatestToast());
        assertEquals("hk", ProxyConfig.instance.node);
        // The node test sent exactly one probe.
        assertEquals(1, probes.get());
        assertTrue(kept("hk") > 0);
        assertTrue(dialog.binding.proxySwitch.isChecked());
        assertEquals("使用中：hk", dialog.binding.status.getText().toString());
        assertEquals("代理：hk", ((Button) home.findViewById(R.id.home_proxy)).getText().toString());

        // With the probe server down, the retest gives -2 and an error dialog instead of
        // selecting.
        probe.stop(0);
        run(row(dialog, 1));
        assertEquals(-2, kept("hk"));
        assertEquals("连接失败: hk|延迟=-2ms\n节点连接测试失败，未应用代理", error());

        // DIRECT is applied even with a -2 latency, and it leaves no node set in ProxyConfig.
        run(row(dialog, 0));
        assertEquals("已使用节点 DIRECT", ShadowToast.getTextOfLatestToast());
        assertEquals(-2, kept("DIRECT"));
        assertNull(ProxyConfig.instance.node);
        assertEquals("使用中：DIRECT", dialog.binding.status.getText().toString());
    }

    @Test
    public void testOneNodeReportsWhyItDidNotRun() throws Exception {
        ProxySettingsDialog dialog = open();
        // The saved config no longer names gone, so testing that row fails before any connection
        // is made.
        setting("proxy_subscription_config", subscription.replace("gone", "jp"));
        run(row(dialog, 2));
        assertEquals("连接失败: gone|node gone is not in the config", error());
        assertEquals(-1, ProxyManagerHolder.instance.getNodes().get(2).latency);
        assertFalse(dialog.binding.proxySwitch.isChecked());

        setting("proxy_subscription_config", "");
        ProxyConfig.instance.lastError = "";
        run(row(dialog, 1));
        assertEquals("连接失败: hk|延迟=-1ms\n节点连接测试失败，未应用代理", error());
        assertNull(ProxyConfig.instance.node);
        assertEquals(0, probes.get());
    }

    @Test
    public void testAllPicksTheFastestReachableNode() throws Exception {
        // Each probe reply waits 300 ms, so the DIRECT latency must be at least that.
        directDelay = 300;
        ProxySettingsDialog dialog = open();
        run(dialog.binding.testButton);
        assertEquals("已使用节点 hk", ShadowToast.getTextOfLatestToast());
        assertTrue(kept("DIRECT") >= 300);
        assertTrue(kept("hk") > 0);
        assertEquals(-1, kept("gone"));
        // Progress ends at 3, one for each tested node.
        assertEquals(3, ProxyManagerHolder.instance.progress.get());
        assertTrue(dialog.binding.proxySwitch.isChecked());
        assertEquals("hk", ProxyConfig.instance.node);

        // While testing is set, a click does not measure again and picks from the current
        // latencies. With DIRECT and hk tied at 50, DIRECT is chosen, and hk keeps 50.
        ProxyManagerHolder.instance.testing = true;
        ProxyManagerHolder.instance.getNodes().get(0).latency = 50;
        ProxyManagerHolder.instance.getNodes().get(1).latency = 50;
        run(dialog.binding.testButton);
        ProxyManagerHolder.instance.testing = false;
        assertEquals("已使用节点 DIRECT", ShadowToast.getTextOfLatestToast());
        assertEquals(50, ProxyManagerHolder.instance.getNodes().get(1).latency);

        // Both new nodes point at the closed port, so every test fails and no proxy is enabled.
        subscription = "proxies:\n  - {name: gone, type: ss, server: 127.0.0.1, port: " + closed + "}\n  - {name: far, type: ss, server: 127.0.0.1, port: " + closed + "}\n";
        dialog.binding.refreshButton.performClick();
        await(() -> dialog.binding.nodes.getChildCount() == 2);
        run(dialog.binding.testButton);
        assertFalse(dialog.binding.proxySwitch.isChecked());
        assertEquals("代理不可用|已解析2个节点，但连接测试失败\n\n节点连接测试失败，未启用代理", error());
    }

    @Test
    public void autoSelectShowsThePickOrTheCoreError() throws Exception {
        ProxySettingsDialog dialog = open();
        ProxyManagerHolder.instance.getNodes().get(0).latency = 50;
        // hk at 20 beats DIRECT at 50, while gone still holds its untested value.
        ProxyManagerHolder.instance.getNodes().get(1).latency = 20;
        run(dialog.binding.autoButton);
        assertEquals("已使用节点 hk", ShadowToast.getTextOfLatestToast());
        assertEquals("hk", ProxyConfig.instance.node);

        // gone now has the lowest latency at 10 but is missing from the saved config, so auto
        // select reports the core's error.
        ProxyManagerHolder.instance.getNodes().get(2).latency = 10;
        setting("proxy_subscription_config", subscription.replace("gone", "jp"));
        run(dialog.binding.autoButton);
        assertEquals("自动选择失败|无法选择可用节点\n\nnode gone is not in the config", error());
    }

    @Test
    public void copiesTheProxyLog() throws Exception {
        // Starts the core before the dialog opens, so the log already holds the start entry for
        // hk.
        ProxyConfig.instance.start(subscription, "hk");
        ProxySettingsDialog dialog = show();
        dialog.binding.logButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog log = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) log.findViewById(android.R.id.message)).getText().toString().contains("start hk: ok"));
        // The positive button copies the whole log buffer to the clipboard and shows a toast.
        log.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(LogStore.instance.buffer.toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("日志已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }
}
