package result;

import android.text.TextUtils;

import app.ui.dialog.ProxyChangeCallback;
import app.ui.dialog.ProxySettingsDialog;
import com.fongmi.android.tv.proxy.ProxyConfig;
import com.fongmi.android.tv.proxy.ProxyNode;
import util.Logger;

import java.util.ArrayList;

/**
 * Shows the result of a test of all nodes in the proxy dialog (kind 2): the node that was applied,
 * or, when none was, the node count and the core's last error.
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
        Logger.dismiss();
        dialog.binding.proxySwitch.setChecked(node != null && selected);
        if (node != null && selected) {
            Logger.show(dialog.hostContext().getString(2131952196, node.getName()));
        } else {
            String lastError = ProxyConfig.instance.lastError;
            String reason = TextUtils.isEmpty(lastError) ? "节点连接测试失败，未启用代理" : lastError;
            dialog.showError("代理不可用", "已解析" + nodes.size() + "个节点，但连接测试失败\n\n" + reason);
        }
        dialog.refreshStatus();
        ProxyChangeCallback callback = dialog.onProxyChanged;
        if (callback != null) callback.run();
        dialog.showNodes(nodes);
    }
}
