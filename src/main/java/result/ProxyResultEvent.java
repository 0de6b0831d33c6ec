package result;

import app.events.RunnableTask;
import app.ui.dialog.ProxySettingsDialog;
import com.fongmi.android.tv.proxy.ProxyNode;

import java.util.ArrayList;

/**
 * Shows the result of a test of all nodes in the proxy dialog (kind 2) through RunnableTask 11: the
 * node that was applied, or, when none was, the node count and the core's last error.
 */
public final class ProxyResultEvent implements Runnable {

    public final ProxySettingsDialog dialog;
    public final ProxyNode node;
    public final boolean selected;
    public final ArrayList<ProxyNode> nodes;
    public final int kind;

    public ProxyResultEvent(ProxySettingsDialog dialog, ProxyNode node, boolean selected, ArrayList<ProxyNode> nodes, int kind) {
        this.dialog = dialog;
        this.node = node;
        this.selected = selected;
        this.nodes = nodes;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Passes null when no node was applied, so task 11 shows the node count and last error
        // instead.
        new RunnableTask(11, dialog, selected ? node : null, nodes).run();
    }
}
