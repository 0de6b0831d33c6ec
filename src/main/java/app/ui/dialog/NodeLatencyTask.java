/*
 * Runnable with two modes chosen by type. Type 0 handles the result of an automatic node choice:
 * it refreshes the proxy dialog, runs its change callback, and shows either the chosen node's name
 * or an error containing ProxyConfig's last error. Any other type measures one node's latency. A
 * direct node is timed by ProxyManager.testDirect; any other node is timed by starting the local
 * proxy with the stored subscription and sending a HEAD request through it. The latency is stored
 * on the node and saved, the node is selected when its latency is positive or it is direct, and a
 * ProxyTask carrying the result is posted.
 */
package app.ui.dialog;

import android.text.TextUtils;
import android.util.Log;

import app.media.ProxyTask;
import com.bumptech.glide.d_2;
import com.fongmi.android.tv.App;
import com.fongmi.android.tv.proxy.ProxyConfig;
import com.fongmi.android.tv.proxy.ProxyManager;
import com.fongmi.android.tv.proxy.ProxyManagerHolder;
import com.fongmi.android.tv.proxy.ProxyNode;
import util.Logger;
import net.HttpClients;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class NodeLatencyTask implements Runnable {

    /**
     * 0 reports an auto-select result; any other value tests a single node.
     */
    public final int type;

    public final ProxySettingsDialog dialog;

    /**
     * The node to report or test. In type 0 it is null when autoSelect returned no node.
     */
    public final ProxyNode node;

        public NodeLatencyTask(ProxySettingsDialog proxyDialog, ProxyNode node, int i) {
            this.type = i;
            this.dialog = proxyDialog;
            this.node = node;
        }

        @Override
        public final void run() {
            switch (this.type) {
                case 0:
                    ProxySettingsDialog proxyDialog = this.dialog;
                    ProxyNode selectedNode = this.node;
                    Logger.dismiss();
                    proxyDialog.refreshStatus();
                    // The callback is optional; a null one is skipped.
                    ProxyChangeCallback callback = proxyDialog.onProxyChanged;
                    if (callback != null) {
                        callback.run();
                    }
                    if (selectedNode != null) {
                        Logger.show(proxyDialog.hostContext().getString(2131952196, selectedNode.getName()));
                        return;
                    } else {
                        proxyDialog.showError("自动选择失败", "无法选择可用节点\n\n" + ProxyConfig.instance.lastError);
                        return;
                    }
                default:
                    ProxyNode testedNode = this.node;
                    ProxyManager proxyManager = ProxyManagerHolder.instance;
                    // Stays -1 when the node is null, the subscription is empty, or the proxy
                    // fails to start.
                    long latency = -1;
                    if (testedNode != null) {
                        if (testedNode.direct) {
                            latency = ProxyManager.testDirect(testedNode);
                            testedNode.latency = latency;
                            // After the latency is set on the node, the node list is written back
                            // through save.
                            proxyManager.save(proxyManager.getNodes());
                        } else {
                            // Non-direct nodes need the stored subscription config to start the
                            // local proxy. Without it the node gets -1, and the list is not saved.
                            String subscription = d_2.getString("proxy_subscription_config");
                            if (TextUtils.isEmpty(subscription)) {
                                testedNode.latency = -1;
                            } else {
                                // The start time is taken before the proxy is started, so the
                                // measured time covers the proxy start as well as the request.
                                long currentTimeMillis = System.currentTimeMillis();
                                if (!ProxyConfig.instance.start(subscription, testedNode.getName())) {
                                    Log.e("ProxySub", "testOne: mihomo start failed for " + testedNode.getName());
                                    testedNode.latency = -1;
                                } else {
                                    // -2 marks a node whose probe through the local proxy failed
                                    latency = -2;
                                    try {
                                        // The client is derived from the shared one, so its other
                                        // settings carry over. It sends traffic through the local
                                        // HTTP proxy on port 18890, with 3500 ms connect, read and
                                        // write timeouts.
                                        OkHttpClient client = HttpClients.client().newBuilder().proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 18890))).connectTimeout(3500L, TimeUnit.MILLISECONDS).readTimeout(3500L, TimeUnit.MILLISECONDS).writeTimeout(3500L, TimeUnit.MILLISECONDS).build();
                                        // A HEAD request fetches only headers, so the timing is
                                        // not stretched by a response body.
                                        Request request = new Request.Builder().url(ProxyManager.probeUrl()).head().build();
                                        Response response = client.newCall(request).execute();
                                        try {
                                            // Any 2xx status counts as success, and 204 is named
                                            // as well. Example: if the clock reads 1000 ms at the
                                            // start and a 204 arrives at 1350 ms, the latency is
                                            // 350.
                                            if (response.isSuccessful() || response.code() == 204) {
                                                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                                                response.close();
                                                latency = elapsed;
                                            } else {
                                                response.close();
                                            }
                                        } catch (Throwable failure) {
                                            if (response != null) {
                                                try {
                                                    response.close();
                                                } catch (Throwable closeFailure) {
                                                    failure.addSuppressed(closeFailure);
                                                }
                                            }
                                            throw failure;
                                        }
                                    } catch (Exception e) {
                                        // Failures are only logged; the latency stays at -2, and
                                        // that value is still stored on the node and saved.
                                        Log.e("ProxySub", "testViaMihomoProxy: " + e.getMessage());
                                    }
                                    testedNode.latency = latency;
                                    proxyManager.save(proxyManager.getNodes());
                                }
                            }
                        }
                    }
                    boolean selected = false;
                    // A tested node is selected only when its latency is positive; a direct node
                    // is selected whatever its latency.
                    if (latency > 0) {
                        selected = ProxyManagerHolder.instance.select(testedNode);
                    } else if (testedNode.direct) {
                        selected = ProxyManagerHolder.instance.select(testedNode);
                    }
                    // Posts the selected flag, the latency (milliseconds, -1 or -2 here, or
                    // testDirect's result) and the node to the dialog through ProxyTask.
                    App.post(new ProxyTask(this.dialog, selected, latency, testedNode));
                    return;
            }
        }
    }
