package com.fongmi.android.tv.ui.activity;

import host.ActivityRef;
import app.ui.click.DialogClickListener;
import dialogs.NoticeDialog;
import dialogs.ConfirmDialog;
import android.content.Intent;
import android.os.Bundle;

import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.dialog.ProxySettingsDialog;
import com.fongmi.android.tv.R;
import com.fongmi.android.tv.proxy.ProxyManagerHolder;

/**
 * The launcher screen: one entry for each screen the app can open.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        new app.view.ViewDelegate((Object) this).applyThemeAttributes();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.home_nas).setOnClickListener(view -> startActivity(new Intent(this, NasActivity.class)));
        findViewById(R.id.home_vod).setOnClickListener(view -> startActivity(new Intent(this, VodActivity.class)));
        findViewById(R.id.home_hot).setOnClickListener(view -> startActivity(new Intent(this, HotDetailActivity.class)));
        findViewById(R.id.home_history).setOnClickListener(view -> startActivity(new Intent(this, HistoryActivity.class)));
        findViewById(R.id.home_keep).setOnClickListener(view -> startActivity(new Intent(this, KeepActivity.class)));
        findViewById(R.id.home_live).setOnClickListener(view -> startActivity(new Intent(this, LiveActivity.class)));
        findViewById(R.id.home_proxy).setOnClickListener(view -> openProxy());
        showProxy();
    }

    /** Back asks before the app closes (DialogClickListener's default case). */
    @Override
    public void onBackPressed() {
        ConfirmDialog.ask(this, new NoticeDialog(), "退出？", new DialogClickListener(new ActivityRef(this), 11));
    }

    private void openProxy() {
        ProxySettingsDialog dialog = new ProxySettingsDialog();
        dialog.onProxyChanged = this::showProxy;
        dialog.show(getSupportFragmentManager(), null);
    }

    /** The proxy entry names the node in use. */
    private void showProxy() {
        String node = ProxyManagerHolder.instance.getSelected();
        ((Button) findViewById(R.id.home_proxy)).setText(node == null ? "代理" : "代理：" + node);
    }
}
