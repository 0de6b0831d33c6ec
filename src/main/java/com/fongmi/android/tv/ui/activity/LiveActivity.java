package com.fongmi.android.tv.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSource;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import action.ListConsumer;

import app.binding.ControlBinding;
import app.binding.DetailBinding;
import app.binding.ViewHelper;
import app.task.ActionCallback;

import com.bumptech.glide.g_2;
import com.fongmi.android.tv.App;
import com.fongmi.android.tv.R;
import com.fongmi.android.tv.bean.Channel;
import com.fongmi.android.tv.bean.Config;
import com.fongmi.android.tv.bean.EpgData;
import com.fongmi.android.tv.bean.Group;
import com.fongmi.android.tv.bean.Keep;
import com.fongmi.android.tv.bean.Live;
import com.fongmi.android.tv.bean.Result;
import com.fongmi.android.tv.ui.adapter.SimpleAdapter;
import com.fongmi.android.tv.ui.adapter.TextRowAdapter;
import com.fongmi.android.tv.utils.TaskUtil;

import java.util.ArrayList;
import java.util.function.Consumer;

import dialogs.LiveDialog;
import player.ExoPlayerEngine;
import player.MpvPlayerEngine;
import player.PlayerEngine;
import player.SwitchGroupBinding;
import setting.ConfigManager;
import source.DataSourceFactory;

/**
 * The live TV screen: it loads the config in use (app.task.ActionCallback type 2), reads the chosen
 * live's groups (the keep group first) and plays a channel with the engine the "player" setting
 * names; a row of the channel's guide plays a past programme (ClickDispatcher 12), the lives button
 * opens LiveDialog, keep keeps the channel playing.
 */
public class LiveActivity extends AppCompatActivity implements LiveDialog.Callback, Player.Listener {

    public DetailBinding binding;
    public PlayerEngine engine;
    public SwitchGroupBinding media;
    public Live live;
    public Channel channel;
    public Rows<Group> groupAdapter;
    public Rows<Channel> channelAdapter;
    public SimpleAdapter epgAdapter;

    /** The chosen live of the config in use (setting "live" names it), else its first; null when it has none. */
    public static Live currentLive() {
        Config config = ConfigManager.get();
        if (config == null || config.getLives().isEmpty()) return null;
        // A saved name no live has, or none saved, falls back to the first live.
        String name = App.instance.getSharedPreferences("config", Context.MODE_PRIVATE).getString("live", "");
        for (Live item : config.getLives()) if (item.getName().equals(name)) return item;
        return config.getLives().get(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bind(getLayoutInflater().inflate(R.layout.live_activity, null));
        setContentView(binding.root);
        binding.helper.text.setText(R.string.live_loading);
        // Setting "player" 1 picks the mpv engine, any other value ExoPlayer; the value also goes
        // to the engine.
        int type = PreferenceManager.getDefaultSharedPreferences(this).getInt("player", 0);
        // The method reference turns DefaultDataSource.Factory into the engine's
        // DataSourceFactory.
        DataSourceFactory factory = new DefaultDataSource.Factory(this)::createDataSource;
        engine = type == 1 ? new MpvPlayerEngine(type, factory) : new ExoPlayerEngine(type, factory);
        // The screen listens on the engine's player so onPlayerError sees its errors.
        engine.getPlayerControl().addListener(this);
        binding.player.setPlayer(engine.getPlayerControl());
        list(binding.list1, groupAdapter = new Rows<>(this::setGroup));
        list(binding.list2, channelAdapter = new Rows<>(this::play));
        list(binding.list3, epgAdapter = new SimpleAdapter(this, 12));
        binding.button1.setOnClickListener(view -> openLives());
        binding.button2.setOnClickListener(view -> keep());
        binding.inner.play.setOnClickListener(view -> engine.getPlayerControl().setPlayWhenReady(!engine.getPlayerControl().getPlayWhenReady()));
        Config config = ConfigManager.get();
        // Without a config the error shows and the loading view hides at once; otherwise
        // ActionCallback type 2 takes over after loading.
        if (config == null) {
            showConfigError();
            finishLoading();
        } else {
            ConfigManager.load(config, new ActionCallback(this, config, 2));
        }
    }

    /** The screen's views (live_activity.xml) as DetailBinding. */
    private static DetailBinding bind(View root) {
        return new DetailBinding((RelativeLayout) root, root.findViewById(R.id.live_groups), ControlBinding.bind(root.findViewById(R.id.live_control)), root.findViewById(R.id.live_channels),
                root.findViewById(R.id.live_player), root.findViewById(R.id.live_epg), root.findViewById(R.id.live_panel), root.findViewById(R.id.live_list4), root.findViewById(R.id.live_title),
                root.findViewById(R.id.live_error), root.findViewById(R.id.live_text3), root.findViewById(R.id.live_lives), root.findViewById(R.id.live_list5), root.findViewById(R.id.live_list6),
                root.findViewById(R.id.live_image), root.findViewById(R.id.live_keep), root.findViewById(R.id.live_button3), root.findViewById(R.id.live_button4), root.findViewById(R.id.live_button5),
                root.findViewById(R.id.live_input), root.findViewById(R.id.live_panel2), root.findViewById(R.id.live_holder), root.findViewById(R.id.live_bar), root.findViewById(R.id.live_frame),
                ViewHelper.bind(root.findViewById(R.id.live_helper)));
    }

    private void list(RecyclerView view, RecyclerView.Adapter<?> adapter) {
        view.setLayoutManager(new LinearLayoutManager(this));
        view.setAdapter(adapter);
    }

    /** Shows the live and reads its groups off the main thread, then its guide; a list that cannot be read shows the config error. */
    public void setLive(Live item) {
        if (item == null) {
            showConfigError();
            return;
        }
        live = item;
        // The choice is saved under "live", which currentLive reads next time.
        App.instance.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("live", item.getName()).apply();
        binding.holder.setText(item.getName());
        binding.text2.setVisibility(View.GONE);
        // Both lists are emptied at once, so the previous live's rows cannot be tapped while the
        // new one loads.
        groupAdapter.setItems(new ArrayList<>());
        channelAdapter.setItems(new ArrayList<>());
        TaskUtil.execute(() -> {
            try {
                g_2.loadLiveGroups(item);
                App.post(() -> showGroups(item));
                // The guide fills only when loadEpgXml returns true, from whichever channel is
                // playing when the post runs.
                if (g_2.loadEpgXml(item)) App.post(() -> epgAdapter.setItems(channel == null ? new ArrayList<>() : channel.getEpg()));
            } catch (Exception e) {
                // Any failure, in groups or guide, shows the config error; groups already posted
                // stay listed.
                e.printStackTrace();
                App.post(this::showConfigError);
            }
        });
    }

    /** Lists the live's groups and the channels of the first group that has any. */
    private void showGroups(Live item) {
        // A live that was switched away from while loading is dropped, so an older load never
        // replaces the newer lists.
        if (item != live) return;
        groupAdapter.setItems(item.getGroups());
        // Groups with no channels are skipped; if all are empty, the channel list stays empty.
        for (Group group : item.getGroups()) {
            if (group.getChannel().isEmpty()) continue;
            setGroup(group);
            return;
        }
    }

    public void setGroup(Group group) {
        channelAdapter.setItems(group.getChannel());
    }

    /** Resolves the channel's address off the main thread and plays it. */
    public void play(Channel item) {
        // Set before the address resolves, so keep and playEpg act on this channel at once.
        channel = item;
        binding.title.setText(item.getName());
        epgAdapter.setItems(item.getEpg());
        TaskUtil.execute(() -> {
            try {
                Result result = g_2.resolveChannel(item);
                App.post(() -> prepare(result.getUrl(), result.getFormat()));
            } catch (Exception e) {
                App.post(() -> showError(e.getMessage()));
            }
        });
    }

    /** Plays a past programme of the channel playing through its catch-up address. */
    public void playEpg(EpgData data) {
        // The catch-up address reuses the format of the media last prepared.
        if (channel != null) prepare(channel.catchup(data), media == null ? null : media.mimeType);
    }

    private void prepare(String url, String format) {
        binding.text2.setVisibility(View.GONE);
        // Each address gets a fresh media object and starts from position 0.
        media = new SwitchGroupBinding(url);
        media.mimeType = format;
        engine.prepare(media, 0);
    }

    /** Keeps the channel playing (it joins the keep group), or lets it go. */
    private void keep() {
        // Needs a channel, a live and at least one group; group 0 is the keep group.
        if (channel == null || live == null || live.getGroups().isEmpty()) return;
        // toggleLive true means the channel is now kept and goes to ListConsumer with the groups;
        // false takes it out of group 0.
        if (Keep.toggleLive(channel)) new ListConsumer(live.getGroups(), 3).accept(channel);
        else live.getGroups().get(0).getChannel().remove(channel);
        channelAdapter.notifyDataSetChanged();
        // The message reads group 0's actual membership, not the toggle's result.
        util.Logger.show(live.getGroups().get(0).getChannel().contains(channel) ? "已收藏" : "已取消收藏");
    }

    private void openLives() {
        LiveDialog dialog = new LiveDialog();
        dialog.callback = this;
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void select(Live item) {
        setLive(item);
    }

    public void showConfigError() {
        showError(getString(R.string.live_config_error));
    }

    private void showError(String text) {
        binding.text2.setText(text);
        binding.text2.setVisibility(View.VISIBLE);
    }

    public void finishLoading() {
        binding.helper.root.setVisibility(View.GONE);
    }

    /** The engine recovers what it can (1); anything else is shown with the engine's text. */
    @Override
    public void onPlayerError(PlaybackException e) {
        // 1 means the engine handled the error itself; nothing is shown.
        if (engine.handlePlaybackError(e) == 1) return;
        showError(engine.getErrorMessage(e));
    }

    @Override
    protected void onDestroy() {
        // The engine is released before the activity goes.
        engine.release();
        super.onDestroy();
    }

    /** Rows of groups or channels: each shows its item's text, and a tap hands the item on. */
    public static final class Rows<T> extends TextRowAdapter<T> {

        private final Consumer<T> tap;

        Rows(Consumer<T> tap) {
            this.tap = tap;
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            T item = items.get(position);
            // The row shows the item's toString; a null item shows "null".
            holder.text.setText(String.valueOf(item));
            // Rows are recycled, so the tap is rebound to the current item on every bind.
            holder.itemView.setOnClickListener(view -> tap.accept(item));
        }
    }
}
