/*
 * Background work for the proxy settings dialog, chosen by type. Type 0 only refreshes the dialog.
 * Type 1 tests all nodes unless a test is already running, picks the reachable node with the
 * lowest latency, selects it and posts a ProxyResultEvent. Other types call autoSelect and post a
 * NodeLatencyTask in mode 0 to show the result.
 */
package app.ui.dialog;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.proxy.ProxyManager;
import com.fongmi.android.tv.proxy.ProxyManagerHolder;
import com.fongmi.android.tv.proxy.ProxyNode;
import result.ProxyResultEvent;

import java.util.ArrayList;

public final class ProxyTaskRunner implements Runnable {

    public final int type;

    public final ProxySettingsDialog dialog;

        public ProxyTaskRunner(ProxySettingsDialog proxyDialog, int i) {
            this.type = i;
            this.dialog = proxyDialog;
        }

        @Override
        public final void run() {
            boolean selected;
            switch (this.type) {
                case 0:
                    this.dialog.refresh();
                    return;
                case 1:
                    ProxySettingsDialog proxyDialog = this.dialog;
                    ProxyManager manager = ProxyManagerHolder.instance;
                    ArrayList<ProxyNode> nodes;
                    // When a test is already running, the current latencies are read as they are
                    // and no second test is started.
                    if (manager.testing) {
                        nodes = manager.getNodes();
                    } else {
                        nodes = manager.getNodes();
                        if (!nodes.isEmpty()) {
                            // The testing flag, progress counter and elapsed time are reset before
                            // testAll. The finally block clears the flag and calls finishTest even
                            // when testAll throws.
                            manager.testing = true;
                            manager.progress.set(0);
                            manager.elapsed = 0L;
                            try {
                                manager.testAll(nodes);
                            } finally {
                                manager.testing = false;
                                manager.finishTest();
                            }
                        }
                    }
                    // Picks the reachable node with the lowest latency
                    ProxyNode best = null;
                    for (ProxyNode proxyNode : nodes) {
                        long latency = proxyNode.latency;
                        // Only positive latencies count, so nodes at -1 or -2 are never picked.
                        // Because the comparison is strict, a tie keeps the earlier node. Example:
                        // latencies -1, 120, 80, 80 pick the third node.
                        if (latency > 0 && (best == null || latency < best.latency)) {
                            best = proxyNode;
                        }
                    }
                    if (best != null) {
                        selected = ProxyManagerHolder.instance.select(best);
                    } else {
                        selected = false;
                    }
                    // best is null and selected is false when no node had a positive latency.
                    App.post(new ProxyResultEvent(proxyDialog, best, selected, nodes, 2));
                    return;
                default:
                    ProxyNode node = ProxyManagerHolder.instance.autoSelect();
                    App.post(new NodeLatencyTask(this.dialog, node, 0));
                    return;
            }
        }
    }
