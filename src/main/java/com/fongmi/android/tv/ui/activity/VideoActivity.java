/*
 * Loads a vod's detail on a worker thread from the "key" and "id" extras, shows its flags, and
 * plays an episode of the first flag. Picking a flag, episode or parse goes through setFlag,
 * onItemClick and onParseClick, which all end in play and then prepare and start on a single
 * PlayerEngine. The engine's Player sits in players.current, which is also handed to
 * PlaybackService while the service is bound between onStart and onStop, so the service can call
 * back through controls. The screen listens to that Player: a ready state applies clipStart and
 * starts a 500 ms poll against clipEnd. In auto mode an error moves on to a same-named result from
 * another site.
 */
package com.fongmi.android.tv.ui.activity;

import android.content.res.Configuration;
import app.ui.dialog.TestNodeSheet;
import app.ui.dialog.TestNodeSideSheet;
import holder.ProxyNodeHolder;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.ui.danmaku.DanmakuView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.api.SearchApi;
import app.api.SiteApi;
import app.binding.ChipListBinding;
import app.binding.ControlBinding;
import app.binding.MainPlayerBinding;
import app.binding.MusicBinding;
import app.binding.ValueRowsBinding;
import app.binding.VideoBinding;
import app.cache.MediaCache;
import app.danmaku.DanmakuController;
import app.session.DanmakuBridge;
import app.ui.click.DialogClickListener;
import app.ui.player.DanmakuHost;
import app.view.HostBridge;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.R;
import com.fongmi.android.tv.bean.Episode;
import com.fongmi.android.tv.bean.Flag;
import com.fongmi.android.tv.bean.History;
import com.fongmi.android.tv.bean.Keep;
import com.fongmi.android.tv.bean.Parse;
import com.fongmi.android.tv.bean.Result;
import com.fongmi.android.tv.bean.Site;
import com.fongmi.android.tv.bean.Vod;
import com.fongmi.android.tv.service.PlaybackService;
import com.fongmi.android.tv.ui.adapter.ParseAdapter;
import com.fongmi.android.tv.ui.adapter.ParseListener;
import com.fongmi.android.tv.ui.adapter.VideoAdapter;
import com.fongmi.android.tv.ui.custom.ProgressLayout;
import com.fongmi.android.tv.utils.TaskUtil;
import com.google.android.material.textview.MaterialTextView;

import net.HttpClients;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import dialogs.ClipDialog;
import dialogs.DeviceDialog;
import extra.ExtraPanelBinding;
import okhttp3.Request;
import okhttp3.Response;
import panel.PanelBinding;
import options.SwitchBinding;
import playback.PlaybackBinder;
import playback.PlaybackListener;
import player.ExoPlayerEngine;
import player.MpvPlayerEngine;
import player.PlayerEngine;
import source.DataSourceFactory;
import player.SwitchGroupBinding;
import presenter.EpisodeGridPresenter;
import presenter.EpisodePresenter;
import setting.ConfigManager;

/**
 * The player screen: it reads a vod's detail from its site, lists its flags and episodes and
 * plays the chosen episode with the engine the "player" setting names; it keeps the clip points
 * the clip dialog sets and offers the "more" menu.
 */
public class VideoActivity extends AppCompatActivity implements ParseListener, EpisodePresenter.OnClickListener, Player.Listener {

    /** A flag with more episodes than this shows them as a grid. */
    private static final int ROW_LIMIT = 10;

    /**
     * One final holder shared with the service, so when the engine is swapped only its player
     * field changes.
     */
    public final Players players = new Players();
    /**
     * Milliseconds, compared with the player's position; only values above 0 take effect.
     */
    public long clipStart;
    public long clipEnd;
    /** While true the screen picks flags and results by itself. */
    public boolean autoMode = true;
    /**
     * Replaced by useEngine; the previous one is released first in setEngineType, and the last one
     * in onDestroy.
     */
    public PlayerEngine engine;
    /**
     * The stream last prepared; it stays null until the first prepare, and reload, setEngineType
     * and the cast button check it.
     */
    public SwitchGroupBinding media;
    public Vod vod;
    public Flag flag;
    public Episode episode;
    public Parse parse;
    public boolean looping;
    public VideoAdapter flagAdapter;
    public VideoAdapter resultAdapter;
    public EpisodePresenter episodeAdapter;
    public EpisodeGridPresenter episodeGrid;
    public ParseAdapter parseAdapter;
    public SwitchBinding more;
    public MainPlayerBinding binding;
    /** The info rows the "more" menu showed last. */
    public ValueRowsBinding info;
    public ChipListBinding menu;
    /** The danmaku over the player; a fetched danmaku page fills it through DanmakuBridge.current. */
    public final DanmakuHost danmaku = new DanmakuHost();
    /**
     * Runs clipCheck on the main thread, where the player is used.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks cancels exactly the pending check.
     */
    private final Runnable clipCheck = this::checkClip;
    private TextView error;
    private View detail;
    /** The vod's detail as its site answered it. */
    private Result detailResult;
    /** The background playback service while bound; it plays this screen's player. */
    public PlaybackService service;
    /** How the service reaches this screen while it is in front. */
    public final PlaybackListener controls = new PlaybackListener() {
        @Override
        public void onRelease() {
            service = null;
        }

        @Override
        public void onPlay() {
            // Acts on whatever player the holder has now, so this still works after an engine
            // swap.
            players.current.player.play();
        }

        @Override
        public void onPause() {
            players.current.player.pause();
        }

        @Override
        public void onNext() {
            step(1);
        }

        @Override
        public void onPrevious() {
            step(-1);
        }
    };
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Only the service's own binder carries it (a test's bind may hand none)
            if (!(binder instanceof PlaybackBinder)) return;
            service = ((PlaybackBinder) binder).service;
            // The holder is passed rather than the player, and useEngine attaches it again after a
            // swap.
            service.attach(players.current, controls);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public static void start(Activity activity, String key, String id, String name, String pic) {
        start(activity, key, id, name, pic, null, false);
    }

    /**
     * The shorter overload passes a null mark and a collect of false.
     */
    public static void start(Activity activity, String key, String id, String name, String pic, String mark, boolean collect) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("key", key).putExtra("id", id).putExtra("name", name).putExtra("pic", pic).putExtra("mark", mark).putExtra("collect", collect);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is built first, because every step below reads it.
        binding = bind(getLayoutInflater().inflate(R.layout.video_activity, null, false));
        setContentView(binding.getRoot());
        error = binding.text2;
        detail = binding.bar;
        // The holder must exist before useEngine, which fills its player.
        players.current = new Holder();
        // A missing setting gives 0, which selects the ExoPlayer engine.
        useEngine(PreferenceManager.getDefaultSharedPreferences(this).getInt("player", 0));
        danmaku.danmakuController = new DanmakuController(new DanmakuView(this));
        binding.player.getOverlayFrameLayout().addView(danmaku.danmakuController.view);
        // The shared bridge points at this screen's danmaku; onDestroy clears it only while it
        // still points here.
        DanmakuBridge.current = new DanmakuBridge(danmaku);
        flagAdapter = new VideoAdapter(this, 14);
        resultAdapter = new VideoAdapter(this, 20);
        episodeAdapter = new EpisodePresenter(this);
        episodeGrid = new EpisodeGridPresenter(this);
        parseAdapter = new ParseAdapter(new HostBridge(this));
        list(binding.list1, flagAdapter);
        list(binding.list3, parseAdapter);
        // With no config loaded the parse list stays empty.
        if (ConfigManager.get() != null) parseAdapter.setItems(ConfigManager.get().getParses());
        list(binding.list4, resultAdapter);
        more = new SwitchBinding();
        more.bridge = new HostBridge(this);
        more.context = this;
        binding.panel.more.setOnClickListener(view -> showMore());
        binding.panel.clip.setOnClickListener(view -> new ClipDialog().show(getSupportFragmentManager(), null));
        binding.panel.audioDelay.setOnClickListener(view -> showDelay(0));
        binding.panel.subtitleDelay.setOnClickListener(view -> showDelay(1));
        binding.panel.loop.setOnClickListener(view -> setLooping(!looping));
        // Keep.toggle returns true when the vod is now kept.
        binding.panel.keep.setOnClickListener(view -> util.Logger.show(vod == null ? "加载中" : Keep.toggle(vod) ? "已收藏" : "已取消收藏"));
        binding.panel.root.findViewById(R.id.video_cast).setOnClickListener(view -> {
            // Casting needs a prepared stream, so the button does nothing before the first
            // prepare.
            if (media != null) DeviceDialog.create(media.url).show(getSupportFragmentManager(), null);
        });
        binding.holder.setText(getIntent().getStringExtra("name"));
        // Runs last, since the load fills the adapters set up above.
        load(getIntent().getStringExtra("key"), getIntent().getStringExtra("id"));
    }

    /** Looks up the views of video_activity.xml and of its included overlay, music, panel and message layouts. */
    private static MainPlayerBinding bind(View root) {
        VideoBinding video = overlay(find(root, R.id.video_overlay));
        MusicBinding musicBinding = music(find(root, R.id.video_music));
        return new MainPlayerBinding(root, find(root, R.id.video_text1), find(root, R.id.video_error), find(root, R.id.video_view1), find(root, R.id.video_image1), find(root, R.id.video_text3),
                find(root, R.id.video_detail), video, find(root, R.id.video_text4), find(root, R.id.video_image2), find(root, R.id.video_flags), find(root, R.id.video_player),
                find(root, R.id.video_episodes), find(root, R.id.video_lyrics), find(root, R.id.video_image3), find(root, R.id.video_image4), musicBinding, find(root, R.id.video_text5),
                find(root, R.id.video_text6), find(root, R.id.video_name), find(root, R.id.video_progress), find(root, R.id.video_parses), find(root, R.id.video_text7),
                find(root, R.id.video_results), ExtraPanelBinding.bind(find(root, R.id.video_extra)), find(root, R.id.video_text8), find(root, R.id.video_image5), find(root, R.id.video_scroll),
                find(root, R.id.video_text9), find(root, R.id.video_view2), find(root, R.id.video_refresh), find(root, R.id.video_frame), PanelBinding.bind(find(root, R.id.video_panel)));
    }

    /** The overlay: its TV layout (layout-television, text in place of icons) is type 0, the touch layout type 1. */
    private static VideoBinding overlay(View overlay) {
        // A ProgressLayout at the container id marks the TV overlay layout.
        if (find(overlay, R.id.video_overlay_container) instanceof ProgressLayout) {
            return new VideoBinding((RelativeLayout) overlay, find(overlay, R.id.video_overlay_title), find(overlay, R.id.video_overlay_subtitle), find(overlay, R.id.video_overlay_extra),
                    find(overlay, R.id.video_overlay_controls), find(overlay, R.id.video_overlay_detail), find(overlay, R.id.video_overlay_icon1), find(overlay, R.id.video_overlay_icon2),
                    find(overlay, R.id.video_overlay_icon3), find(overlay, R.id.video_overlay_icon4), find(overlay, R.id.video_overlay_panel), find(overlay, R.id.video_overlay_list),
                    find(overlay, R.id.video_overlay_image), find(overlay, R.id.video_overlay_container), find(overlay, R.id.video_overlay_icon5), find(overlay, R.id.video_overlay_image2),
                    find(overlay, R.id.video_overlay_view6), find(overlay, R.id.video_overlay_view7), find(overlay, R.id.video_overlay_view8), find(overlay, R.id.video_overlay_container2));
        }
        return new VideoBinding((RelativeLayout) overlay, ControlBinding.bind(find(overlay, R.id.video_overlay_detail)), find(overlay, R.id.video_overlay_image),
                find(overlay, R.id.video_overlay_controls), find(overlay, R.id.video_overlay_image2), find(overlay, R.id.video_overlay_panel), find(overlay, R.id.video_overlay_icon1),
                find(overlay, R.id.video_overlay_icon2), find(overlay, R.id.video_overlay_icon3), find(overlay, R.id.video_overlay_icon4), find(overlay, R.id.video_overlay_icon5),
                find(overlay, R.id.video_overlay_list), find(overlay, R.id.video_overlay_view6), find(overlay, R.id.video_overlay_view8), find(overlay, R.id.video_overlay_title),
                find(overlay, R.id.video_overlay_extra), find(overlay, R.id.video_overlay_container), find(overlay, R.id.video_overlay_view7), find(overlay, R.id.video_overlay_subtitle),
                find(overlay, R.id.video_overlay_container2));
    }

    /** The music view: its TV layout (a LinearLayoutCompat of text rows) is type 0, the touch layout type 1. */
    private static MusicBinding music(View music) {
        if (music instanceof LinearLayoutCompat) {
            return new MusicBinding((LinearLayoutCompat) music, find(music, R.id.video_music_text1), find(music, R.id.video_music_text2), find(music, R.id.video_music_text3),
                    find(music, R.id.video_music_text4), find(music, R.id.video_music_image1), find(music, R.id.video_music_seek), find(music, R.id.video_music_image2),
                    find(music, R.id.video_music_view1), find(music, R.id.video_music_disc), find(music, R.id.video_music_spare1), find(music, R.id.video_music_spare2),
                    find(music, R.id.video_music_spare3), find(music, R.id.video_music_spare4), find(music, R.id.video_music_spare5), find(music, R.id.video_music_view2),
                    find(music, R.id.video_music_image3), find(music, R.id.video_music_lyrics), find(music, R.id.video_music_image4), find(music, R.id.video_music_image5),
                    find(music, R.id.video_music_image6));
        }
        return new MusicBinding((RelativeLayout) music, find(music, R.id.video_music_text1), find(music, R.id.video_music_image1), find(music, R.id.video_music_image2),
                find(music, R.id.video_music_view1), find(music, R.id.video_music_text2), find(music, R.id.video_music_disc), find(music, R.id.video_music_image3), find(music, R.id.video_music_lyrics),
                find(music, R.id.video_music_image4), find(music, R.id.video_music_image5), find(music, R.id.video_music_image6), find(music, R.id.video_music_seek), find(music, R.id.video_music_text3),
                find(music, R.id.video_music_view2), find(music, R.id.video_music_text4));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        // The unchecked cast puts the view type at the call site, so a wrong type fails there when
        // the value is assigned; an id that is not found gives null.
        return (T) ViewBindings.findChildViewById(root, id);
    }

    /** The delay panel (0 audio, other subtitle): a side sheet in landscape, else a bottom sheet. */
    private void showDelay(int index) {
        ProxyNodeHolder holder = new ProxyNodeHolder(engine);
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        (landscape ? new TestNodeSideSheet(holder, index) : new TestNodeSheet(holder, index)).show(getSupportFragmentManager(), null);
    }

    /** Plays with the engine of that type (1 is mpv) on the screen's player view. */
    private void useEngine(int type) {
        // The method reference adapts the media3 factory's createDataSource to DataSourceFactory.
        DataSourceFactory factory = new DefaultDataSource.Factory(this)::createDataSource;
        // Any type other than 1 gets the ExoPlayer engine.
        engine = type == 1 ? new MpvPlayerEngine(type, factory) : new ExoPlayerEngine(type, factory);
        players.current.player = engine.getPlayerControl();
        // The screen listens to the new player; the old one belonged to the engine that was
        // released.
        players.current.player.addListener(this);
        binding.player.setPlayer(players.current.player);
        // While bound, the service is handed the holder again so it controls the new player.
        if (service != null) service.attach(players.current, controls);
    }

    private void list(RecyclerView view, RecyclerView.Adapter<?> adapter) {
        view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        view.setAdapter(adapter);
    }

    /** Reads the vod's detail from its site off the main thread, then shows it; the first load also looks for the same name on the other sites. */
    private void load(String key, String id) {
        // Decided before the task runs: the first load has no vod yet, so a load from setVod does
        // not search again.
        boolean first = vod == null;
        TaskUtil.execute(() -> {
            try {
                Result result = SiteApi.detail(ConfigManager.getSite(key), id);
                // An empty list throws here and is shown as an error through the catch below.
                Vod item = result.getList().get(0);
                // UI changes are posted to the main thread, while the search below goes on in the
                // worker.
                App.post(() -> {
                    detailResult = result;
                    show(item);
                });
                // Runs on the same worker after the post, so the results appear after the detail.
                if (first) search(item);
            } catch (Exception e) {
                App.post(() -> showError(e.getMessage()));
            }
        });
    }

    /** Lists the items of the same name that the other searchable sites find. */
    private void search(Vod item) {
        List<Vod> results = new ArrayList<>();
        List<Site> sites = SearchApi.sites();
        for (int i = 0; i < sites.size(); i++) {
            // The vod's own site is skipped by comparing site keys.
            if (sites.get(i).getKey().equals(item.getSiteKey())) continue;
            try {
                // Only exact name matches are kept; a site that throws is logged and the rest are
                // still searched.
                for (Vod result : SearchApi.search(i, item.getName())) if (result.getName().equals(item.getName())) results.add(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Posted once, after every site has answered.
        App.post(() -> resultAdapter.setItems(results));
    }

    private void show(Vod item) {
        vod = item;
        binding.holder.setText(item.getName());
        List<Flag> flags = Flag.arrayFrom(item);
        flagAdapter.setItems(flags);
        // A vod with no flags shows nothing to play.
        if (!flags.isEmpty()) setFlag(flags.get(0));
    }

    /** Shows a result of the same name: its detail is read from its own site. */
    public void setVod(Vod item) {
        load(item.getSiteKey(), item.getId());
    }

    /** Shows the flag's episodes and plays the one at the place of the episode playing, or its first. */
    public void setFlag(Flag item) {
        // Taken from the old flag before it is replaced: playing the third episode of flag A and
        // picking flag B plays B's third. An episode not found gives -1, which max turns into 0.
        int index = flag == null || episode == null ? 0 : Math.max(0, flag.getEpisodes().indexOf(episode));
        flag = item;
        RecyclerView view = binding.list2;
        // More than ROW_LIMIT episodes switches to a grid of 5 columns.
        boolean grid = item.getEpisodes().size() > ROW_LIMIT;
        view.setLayoutManager(grid ? new GridLayoutManager(this, 5) : new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (grid) episodeGrid.setItems(item.getEpisodes());
        else episodeAdapter.setItems(item.getEpisodes());
        view.setAdapter(grid ? episodeGrid : episodeAdapter);
        // Clamped to the new flag's size: index 4 in a flag of 2 episodes plays its index 1.
        if (!item.getEpisodes().isEmpty()) onItemClick(item.getEpisodes().get(Math.min(index, item.getEpisodes().size() - 1)));
    }

    @Override
    public void onItemClick(Episode item) {
        episode = item;
        // The vod is recorded in history before playing starts.
        History.record(vod);
        play(0);
    }

    @Override
    public void onParseClick(Parse item) {
        parse = item;
        // A new parse plays the current episode again from 0; with no episode chosen yet it waits
        // for one.
        if (episode != null) play(0);
    }

    /** Plays the episode, through the chosen parse when there is one. */
    private void play(long position) {
        error.setVisibility(View.GONE);
        if (parse == null) {
            List<MediaItem> items = new ArrayList<>();
            // Only the direct path builds a MediaItem for each episode of the flag, in flag order,
            // and caches them with the detail.
            for (Episode item : flag.getEpisodes()) items.add(com.bumptech.glide.h_2.mediaItem(new SwitchGroupBinding(item.getUrl()), engine.getEngineType()));
            MediaCache.put(items, detailResult);
            prepare(episode.getUrl(), position);
            return;
        }
        // The episode URL is appended to the parse URL.
        String url = parse.getUrl() + episode.getUrl();
        TaskUtil.execute(() -> {
            // try-with-resources closes the response.
            try (Response response = HttpClients.client().newCall(new Request.Builder().url(url).build()).execute()) {
                // The parse must answer with a JSON object holding "url"; otherwise the exception
                // is shown with the parse's name.
                String playUrl = new JSONObject(response.body().string()).getString("url");
                App.post(() -> prepare(playUrl, position));
            } catch (Exception e) {
                App.post(() -> showError(parse.getName() + ": " + e.getMessage()));
            }
        });
    }

    private void prepare(String url, long position) {
        // media is replaced before start, so reload, info and cast see the new stream.
        media = new SwitchGroupBinding(url);
        start(position);
    }

    /** Plays media from position, with the vod's and the episode's names for the media session. */
    private void start(long position) {
        engine.prepare(media, position);
        // Both vod and episode must be set, which every path to play ensures.
        engine.setMediaMetadata(new MediaMetadata.Builder().setTitle(vod.getName()).setArtist(episode.getName()).build());
    }

    public void setLooping(boolean loop) {
        looping = loop;
        engine.setLooping(loop);
    }

    /** Keeps the engine type in the "player" setting and plays on with it. */
    public void setEngineType(int type) {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("player", type).apply();
        // Read before any release, since the old player is gone after it.
        long position = players.current.player.getCurrentPosition();
        // When the new type stays in the same family (mpv or not), the engine only changes its
        // type; otherwise it is rebuilt.
        if (engine.usesMpv() == (type == 1)) engine.setEngineType(type);
        else {
            engine.release();
            useEngine(type);
        }
        // Playing resumes only if something had been prepared.
        if (media != null) start(position);
    }

    private void showMore() {
        List<String> items = new ArrayList<>();
        // With simple set, the engine, external player and danmaku items are left out.
        if (!more.simple) {
            items.add("播放器：" + engine.getEngineName());
            items.add("外部播放器");
        }
        items.add("重新加载");
        items.add("信息");
        items.add("切换详情");
        if (!more.simple) items.add(getString(R.string.danmaku_fetching));
        menu = menu(items.toArray(new String[0]));
        AlertDialog dialog = new AlertDialog.Builder(this).setView(menu.getRoot()).show();
        DialogClickListener listener = new DialogClickListener(more, 3);
        for (int i = 0; i < items.size(); i++) {
            // Each row passes its own index as which.
            int which = i;
            ((ViewGroup) menu.getRoot()).getChildAt(i).setOnClickListener(view -> {
                listener.onClick(dialog, which);
                dialog.dismiss();
            });
        }
    }

    /** The more menu (bindrest_chip_list.xml): its rows hold the items in turn, the rows beyond them are hidden. */
    private ChipListBinding menu(String... items) {
        LinearLayoutCompat root = (LinearLayoutCompat) getLayoutInflater().inflate(R.layout.bindrest_chip_list, null, false);
        // The layout is read as six rows; items beyond six are not shown.
        LinearLayoutCompat[] r = new LinearLayoutCompat[6];
        MaterialTextView[] t = new MaterialTextView[6];
        for (int i = 0; i < r.length; i++) {
            r[i] = (LinearLayoutCompat) root.getChildAt(i);
            t[i] = find(r[i], R.id.bindrest_chip_text);
            if (i < items.length) t[i].setText(items[i]);
            else r[i].setVisibility(View.GONE);
        }
        return new ChipListBinding(root, r[0], t[0], r[1], t[1], r[2], t[2], r[3], t[3], r[4], t[4], r[5], t[5]);
    }

    public void updateClip(boolean apply) {
        // Any pending check is removed first, so at most one poll chain runs.
        handler.removeCallbacks(clipCheck);
        // apply false or an unset clipEnd leaves polling stopped.
        if (apply && clipEnd > 0) handler.post(clipCheck);
    }

    /** Past the clip end the next episode plays, or playing pauses after the last. */
    private void checkClip() {
        Player player = players.current.player;
        // Clearing clipEnd while polling ends the chain.
        if (clipEnd <= 0) return;
        if (player.getCurrentPosition() < clipEnd) {
            // Checked every 500 ms until the position reaches clipEnd.
            handler.postDelayed(clipCheck, 500);
            return;
        }
        int index = flag == null ? -1 : flag.getEpisodes().indexOf(episode);
        // The next episode goes through onItemClick, and its ready state restarts the poll.
        if (index >= 0 && index + 1 < flag.getEpisodes().size()) onItemClick(flag.getEpisodes().get(index + 1));
        else player.pause();
    }

    public void reload() {
        if (media != null) start(players.current.player.getCurrentPosition());
    }

    public void showInfo() {
        Player player = players.current.player;
        // Duration is shown in whole seconds by integer division.
        info = info(engine.getEngineName(), media == null ? "" : media.url, player.getDuration() / 1000 + "s", player.getCurrentTracks().getGroups().size() + " track groups");
        new AlertDialog.Builder(this).setView(info.getRoot()).show();
    }

    /** The info list (video_info.xml): its rows hold the lines in turn, the rows beyond them are hidden. */
    private ValueRowsBinding info(String... lines) {
        LinearLayoutCompat root = (LinearLayoutCompat) getLayoutInflater().inflate(R.layout.video_info, null, false);
        // The info layout is read as 21 rows.
        LinearLayoutCompat[] r = new LinearLayoutCompat[21];
        MaterialTextView[] t = new MaterialTextView[21];
        for (int i = 0; i < r.length; i++) {
            r[i] = (LinearLayoutCompat) root.getChildAt(i);
            t[i] = find(r[i], R.id.video_info_value);
            if (i < lines.length) t[i].setText(lines[i]);
            else r[i].setVisibility(View.GONE);
        }
        return new ValueRowsBinding(root, r[0], t[0], r[1], t[1], r[2], t[2], r[3], t[3], r[4], t[4], r[5], t[5], r[6], t[6],
                r[7], t[7], r[8], t[8], r[9], t[9], r[10], t[10], r[11], t[11], r[12], t[12], r[13], t[13],
                r[14], t[14], r[15], t[15], r[16], t[16], r[17], t[17], r[18], t[18], r[19], t[19], r[20], t[20]);
    }

    /** Shows or hides the detail below the player. */
    public void toggle(boolean show) {
        detail.setVisibility(detail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void setClipStart(long clipStart) {
        this.clipStart = clipStart;
    }

    public void setClipEnd(long clipEnd) {
        this.clipEnd = clipEnd;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        Player player = players.current.player;
        // Runs on every ready state, so a seek back to before clipStart jumps forward to it again.
        if (state == Player.STATE_READY && clipStart > 0 && player.getCurrentPosition() < clipStart) player.seekTo(clipStart);
        if (state == Player.STATE_READY) updateClip(true);
    }

    /** An item the service played (the next at the end of one) becomes the episode shown. */
    @Override
    public void onMediaItemTransition(MediaItem item, int reason) {
        // Matched by URL against mediaId, and the last match wins; with no match the episode is
        // kept.
        for (int i = 0; item != null && flag != null && i < flag.getEpisodes().size(); i++) {
            if (flag.getEpisodes().get(i).getUrl().equals(item.mediaId)) episode = flag.getEpisodes().get(i);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Bound on each onStart, and BIND_AUTO_CREATE starts the service if it is not running.
        bindService(new Intent(this, PlaybackService.class), connection, BIND_AUTO_CREATE);
    }

    /** In the background the service plays on without this screen controlling it. */
    @Override
    protected void onStop() {
        // The listener is cleared before unbinding so the service stops calling this screen.
        if (service != null) service.listener = null;
        unbindService(connection);
        super.onStop();
    }

    /** Plays the episode offset places from the one playing, if there is one. */
    private void step(int offset) {
        // An episode not found gives indexOf -1, so an offset of 1 plays the first episode and -1
        // gives -2, which plays nothing.
        int index = flag == null ? -1 : flag.getEpisodes().indexOf(episode) + offset;
        if (index >= 0 && index < flag.getEpisodes().size()) onItemClick(flag.getEpisodes().get(index));
    }


    /** The engine recovers what it can (1); anything else is shown with the engine's text, and in auto mode the next result of the same name is tried. */
    @Override
    public void onPlayerError(PlaybackException e) {
        // A result of 1 means the engine handled the error, so nothing is shown.
        if (engine.handlePlaybackError(e) == 1) return;
        showError(engine.getErrorMessage(e));
        if (!autoMode || resultAdapter.items.isEmpty()) return;
        // The first result is removed, so each later error tries the next one in search order.
        setVod((Vod) resultAdapter.items.remove(0));
        resultAdapter.notifyItemRemoved(0);
    }

    private void showError(String text) {
        error.setText(text);
        error.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The pending clip check is cancelled before the engine is released.
        handler.removeCallbacks(clipCheck);
        if (service != null) service.stopSelf();
        engine.release();
        if (DanmakuBridge.current != null && DanmakuBridge.current.host == danmaku) DanmakuBridge.current = null;
        super.onDestroy();
    }

    /** The screen's players; current is the one playing. */
    public static final class Players {
        public Holder current;
    }

    /** One player of the screen. */
    public static final class Holder {
        public Player player;

        public void seekTo(long position) {
            player.seekTo(position);
        }
    }
}
