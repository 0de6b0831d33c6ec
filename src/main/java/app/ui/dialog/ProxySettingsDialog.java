package app.ui.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import binding.ProxyBinding;
import com.bumptech.glide.d_2;
import com.fongmi.android.tv.App;
import com.fongmi.android.tv.proxy.ProxyManagerHolder;
import com.fongmi.android.tv.proxy.ProxyNode;
import com.fongmi.android.tv.utils.TaskUtil;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import dialogs.LogDialog;
import util.Logger;

import java.util.ArrayList;

/**
 * The proxy node dialog. The switch shows whether a node is applied, the field takes the
 * subscription URL, the rows show each node of the subscription with its last latency and test it
 * when tapped, and the buttons refresh, test all nodes, auto-select and open the core's log.
 * onProxyChanged hears of each applied or failed node.
 */
public class ProxySettingsDialog extends BaseDialogFragment {

    public ProxyBinding binding;
    public ProxyChangeCallback onProxyChanged;

    @Override
    public MaterialAlertDialogBuilder createBinding() {
        binding = ProxyBinding.inflate(getLayoutInflater());
        MaterialAlertDialogBuilder builder = createBuilder();
        builder.setTitle("代理节点");
        return builder.setView(binding.root);
    }

    @Override
    public void fillFields() {
        // The switch only shows state. It is on exactly when the manager has a selected node.
        binding.proxySwitch.setChecked(ProxyManagerHolder.instance.getSelected() != null);
        binding.url.setText(d_2.getString("proxy_subscription_url"));
        refreshStatus();
    }

    @Override
    public void bindListeners() {
        // Unlike the other buttons, this shows no progress here and is not handed to TaskUtil.
        binding.refreshButton.setOnClickListener(view -> new ProxyTaskRunner(this, 0).run());
        binding.testButton.setOnClickListener(view -> start("测速中…", new ProxyTaskRunner(this, 1)));
        binding.autoButton.setOnClickListener(view -> start("自动选择中…", new ProxyTaskRunner(this, 2)));
        binding.logButton.setOnClickListener(view -> new LogDialog().show(getParentFragmentManager(), null));
        // On the TV layout url is a plain text view, so a tap opens an editor. Elsewhere it is
        // edited in place.
        if (!(binding.url instanceof EditText)) binding.url.setOnClickListener(view -> askUrl());
    }

    /** On a TV the URL is shown, not edited in place: a tap asks for it. */
    private void askUrl() {
        EditText input = new EditText(hostContext());
        input.setText(binding.url.getText());
        // The trimmed text is written back only on OK. Cancelling keeps the old URL.
        new MaterialAlertDialogBuilder(hostContext()).setTitle("订阅地址").setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> binding.url.setText(input.getText().toString().trim())).show();
    }

    public Context hostContext() {
        return requireContext();
    }

    public void showError(String title, String message) {
        new MaterialAlertDialogBuilder(hostContext()).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Fetches the subscription at the URL field and lists its nodes; a failure keeps the list and shows why. */
    public void refresh() {
        // Read on the UI thread before the task starts, because the worker must not touch views.
        String url = binding.url.getText().toString().trim();
        Logger.progress(hostContext(), "刷新中…");
        TaskUtil.execute(() -> {
            String error = null;
            try {
                ProxyManagerHolder.instance.refresh(url);
            } catch (Exception e) {
                // String.valueOf keeps the failure non-null for exceptions without a message, so
                // those still show an error, reading "null".
                error = String.valueOf(e.getMessage());
            }
            // A final copy, because the posted lambda can capture only effectively final locals.
            String failure = error;
            // Back on the main thread to dismiss the progress and update views. The list is
            // redrawn even after a failure.
            App.post(() -> {
                Logger.dismiss();
                refreshStatus();
                if (failure != null) showError("订阅更新失败", failure);
            });
        });
    }

    public void refreshStatus() {
        String selected = ProxyManagerHolder.instance.getSelected();
        binding.status.setText(selected == null ? "未选择节点" : "使用中：" + selected);
        showNodes(ProxyManagerHolder.instance.getNodes());
    }

    /** One row for each node: its name, its last latency and a mark on the node in use. */
    public void showNodes(ArrayList<ProxyNode> nodes) {
        // Read once, so every row is checked against the same selection.
        String selected = ProxyManagerHolder.instance.getSelected();
        binding.nodes.removeAllViews();
        for (ProxyNode node : nodes) {
            TextView row = new TextView(hostContext());
            // A positive latency is shown in ms, for example "120 ms". -2 means the test failed,
            // and 0 or any other value means untested.
            String latency = node.latency > 0 ? node.latency + " ms" : node.latency == -2 ? "失败" : "未测速";
            // Nodes are matched by name, so every node whose name equals the selected one gets the
            // mark.
            row.setText(node.getName() + "  " + latency + (node.getName().equals(selected) ? "  ✓" : ""));
            row.setPadding(0, 24, 0, 24);
            // Each row tests only its own node, on a worker thread.
            row.setOnClickListener(view -> start("正在测试 " + node.getName(), new NodeLatencyTask(this, node, 1)));
            binding.nodes.addView(row);
        }
    }

    /**
     * Shows the progress, then runs the task on a worker. Nothing here dismisses the progress.
     */
    private void start(String text, Runnable task) {
        Logger.progress(hostContext(), text);
        TaskUtil.execute(task);
    }
}
