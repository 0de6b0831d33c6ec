/*
 * Builds the launcher. onCreate applies theme attributes, sets activity_home and calls entry once
 * per destination; each call inflates a button row into home_entries and keeps its binding in
 * entries. Most entries start another activity. The proxy entry opens ProxySettingsDialog, whose
 * onProxyChanged hook calls showProxy, so the button text follows the selected node. showProxy
 * also runs once at the end of onCreate, finding the button by the id that entry gave it.
 */
package com.fongmi.android.tv.ui.activity;

import host.ActivityRef;
import app.ui.click.DialogClickListener;
import dialogs.NoticeDialog;
import dialogs.ConfirmDialog;
import android.content.Intent;
import android.os.Bundle;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import app.binding.ButtonRowBinding;

import app.ui.dialog.ProxySettingsDialog;
import com.fongmi.android.tv.R;
import com.fongmi.android.tv.proxy.ProxyManagerHolder;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher screen: one entry (a ButtonRowBinding) for each screen the app can open.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Row bindings in the order entry added them: eight after onCreate.
     */
    public final List<ButtonRowBinding> entries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the theme attributes are in place
        // before the layout inflates.
        new app.view.ViewDelegate((Object) this).applyThemeAttributes();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        entry(R.id.home_nas, "NAS", view -> startActivity(new Intent(this, NasActivity.class)));
        entry(R.id.home_vod, "点播", view -> startActivity(new Intent(this, VodActivity.class)));
        entry(R.id.home_hot, "热榜", view -> startActivity(new Intent(this, HotDetailActivity.class)));
        entry(R.id.home_history, "观看记录", view -> startActivity(new Intent(this, HistoryActivity.class)));
        entry(R.id.home_keep, getString(R.string.keep), view -> startActivity(new Intent(this, KeepActivity.class)));
        entry(R.id.home_live, "直播", view -> startActivity(new Intent(this, LiveActivity.class)));
        // The text is left empty here because showProxy fills it in at the end of onCreate.
        entry(R.id.home_proxy, "", view -> openProxy());
        entry(R.id.home_settings, "设置", view -> startActivity(new Intent(this, SettingsActivity.class)));
        showProxy();
    }

    /** Adds an entry: a ButtonRowBinding (bindrest_button_row.xml) whose button takes the entry's id. */
    private void entry(int id, String text, View.OnClickListener listener) {
        // Looked up on each call, so entry works only after setContentView has set activity_home.
        ViewGroup home = findViewById(R.id.home_entries);
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params; addView below attaches it.
        LinearLayoutCompat root = (LinearLayoutCompat) getLayoutInflater().inflate(R.layout.bindrest_button_row, home, false);
        ButtonRowBinding row = new ButtonRowBinding(root, (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.bindrest_row_icon), (MaterialButton) ViewBindings.findChildViewById(root, R.id.bindrest_row_button), 0);
        // The entry's id lets showProxy reach the proxy button through
        // findViewById(R.id.home_proxy).
        row.button.setId(id);
        row.button.setText(text);
        row.button.setOnClickListener(listener);
        home.addView(row.getRoot());
        entries.add(row);
    }

    /** Back asks before the app closes (DialogClickListener's default case). */
    @Override
    public void onBackPressed() {
        // Back never closes the screen directly: it shows a NoticeDialog and leaves the outcome to
        // DialogClickListener code 11, with the activity held through ActivityRef.
        ConfirmDialog.ask(this, new NoticeDialog(), "退出？", new DialogClickListener(new ActivityRef(this), 11));
    }

    private void openProxy() {
        ProxySettingsDialog dialog = new ProxySettingsDialog();
        // Set before show, so a node chosen in the dialog updates the entry's text.
        dialog.onProxyChanged = this::showProxy;
        dialog.show(getSupportFragmentManager(), null);
    }

    /** The proxy entry names the node in use. */
    private void showProxy() {
        // null means no node is selected and shows 代理; a node named "HK" shows 代理：HK.
        String node = ProxyManagerHolder.instance.getSelected();
        ((Button) findViewById(R.id.home_proxy)).setText(node == null ? "代理" : "代理：" + node);
    }
}
