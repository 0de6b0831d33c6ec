/*
 * Builds the content screen in code as a vertical column: the config URL box, a row of action
 * buttons, a status line and a frame that holds one page fragment at a time. Loading a config, an
 * event-bus success event, a site pick and a file-pick result all end by putting a fresh
 * VodFragment into that frame through show(), so the page below always reflects the config and
 * home site current at that moment. The activity registers with the default EventBus once the
 * views exist and unregisters in onDestroy.
 */
package com.fongmi.android.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.Callback;
import app.event.Event;
import app.event.EventType;
import app.view.HostBridge;

import com.fongmi.android.tv.bean.Config;
import com.fongmi.android.tv.bean.Site;

import dialogs.SiteDialog;

import fragments.FilePickFragment;
import fragments.SiteFragment;
import fragments.VodFragment;

import listener.SiteListener;

import page.PageHost;

import setting.ConfigManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The content screen: the config URL (typed, picked with the system picker or browsed) and its
 * load, the site picker, search, the file sites, and the home site's content below.
 */
public class VodActivity extends PageHost implements SiteListener {

    /**
     * Set in onCreate; load() reads its trimmed text, while reload() and onActivityResult
     * overwrite it.
     */
    public EditText url;
    /**
     * Shows load progress, the site count after a load, or the error text from a failed load.
     */
    public TextView status;
    /**
     * The single container for page fragments; show() swaps its content by this view's id.
     */
    public FrameLayout content;

    /** Reloads the screen when a pushed config is in use. */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(Event event) {
        if (event.type == EventType.SETTING_SUCCESS) reload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole screen is built without a layout resource, so the field views are created
        // here.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        url = new EditText(this);
        url.setHint("配置地址");
        Config config = ConfigManager.get();
        // Starts from the config already held by ConfigManager, if there is one; with none the box
        // keeps only its hint.
        if (config != null) url.setText(config.getUrl());
        root.addView(url);
        LinearLayout buttons = new LinearLayout(this);
        button(buttons, "加载", view -> load());
        button(buttons, "本地文件", view -> new FilePickFragment(this).show());
        // The result returns through onActivityResult with FileActivity.REQUEST_CODE and, when it
        // has a URI, is loaded at once.
        button(buttons, "浏览", view -> startActivityForResult(new Intent(this, FileActivity.class), FileActivity.REQUEST_CODE));
        button(buttons, "站点", view -> openSites());
        button(buttons, "搜索", view -> SearchActivity.start(this, ""));
        button(buttons, "文件站点", view -> show(new SiteFragment()));
        root.addView(buttons);
        root.addView(status = new TextView(this));
        content = new FrameLayout(this);
        // A fragment transaction needs a real container id, and a view created in code has none
        // until one is set here.
        content.setId(View.generateViewId());
        root.addView(content);
        setContentView(root);
        // Shows the home content for whichever config was already active before the user does
        // anything.
        show(new VodFragment());
        // Registered only after every view exists, because reload() writes to url and status.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so that events no longer reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void reload() {
        // Reads the config again rather than trusting the box, so the box shows the URL that was
        // actually applied.
        url.setText(ConfigManager.get().getUrl());
        status.setText("配置已加载：" + ConfigManager.get().getSites().size() + " 个站点");
        show(new VodFragment());
    }

    private void button(LinearLayout row, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        row.addView(button);
    }

    /**
     * Every page change goes through here; replace drops whatever fragment the frame held before.
     */
    private void show(androidx.fragment.app.Fragment page) {
        // commitNow runs the transaction before returning, so the new page is attached as soon as
        // show() finishes.
        getSupportFragmentManager().beginTransaction().replace(content.getId(), page).commitNow();
    }

    private void openSites() {
        SiteDialog dialog = new SiteDialog();
        // The dialog reports the chosen site back to onSiteClick on this activity.
        dialog.listener = this;
        dialog.show(getSupportFragmentManager(), null);
    }

    /** Loads the config at the typed URL; the home content follows it. */
    public void load() {
        status.setText("配置加载中…");
        // Leading and trailing spaces are removed before the text is looked up as a config.
        ConfigManager.load(Config.find(url.getText().toString().trim()), new Callback(0) {
            @Override
            public void onSuccess() {
                status.setText("配置已加载：" + ConfigManager.get().getSites().size() + " 个站点");
                // A new VodFragment is created so the page is built from the newly loaded sites.
                show(new VodFragment());
            }

            @Override
            public void onError(String error) {
                status.setText(error);
            }
        });
    }

    @Override
    public void onSiteClick(Site site) {
        // Changing the home site alone does not redraw anything, so the page is rebuilt right
        // after.
        ConfigManager.setHome(site);
        show(new VodFragment());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, and results that carry no URI, leave the URL box and the config
        // unchanged.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) return;
        // Only the file browser and the system picker feed this screen; results for other request
        // codes are ignored.
        if (requestCode != FileActivity.REQUEST_CODE && requestCode != HostBridge.REQUEST_PICK) return;
        // The picked URI, written as a string, becomes the config URL, then loads as though it
        // were typed.
        url.setText(data.getData().toString());
        load();
    }
}
