package com.fongmi.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.AppTest;
import com.fongmi.android.tv.R;
import com.fongmi.android.tv.bean.Site;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import com.fongmi.android.tv.bean.Value;
import com.fongmi.android.tv.bean.Word;
import com.fongmi.android.tv.ui.adapter.ValueAdapter;

import dialogs.SiteDialog;
import fragments.FolderFragment;
import fragments.SiteFragment;
import fragments.VodFragment;
import setting.ConfigManager;

/** The content jobs from the home screen, on a config and sites served from 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    private HttpServer server;
    private String base;

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery() == null ? "" : exchange.getRequestURI().getQuery();
            String body = null;
            if (path.equals("/config.json")) {
                body = "{\"sites\":[" + site("a", "站A") + "," + site("b", "站B") + "," + site("bad", "坏站") + "]}";
            } else if (path.equals("/a") && query.isEmpty()) {
                body = "{\"class\":[{\"type_id\":\"1\",\"type_name\":\"电影\"}],\"list\":[" + vod("a1", "甲") + "],"
                        + "\"filters\":{\"1\":[{\"key\":\"year\",\"name\":\"年份\",\"value\":[{\"n\":\"全部\",\"v\":\"\"},{\"n\":\"2024\",\"v\":\"2024\"}]}]}}";
            } else if (path.equals("/a") && query.startsWith("ac=detail&t=1")) {
                body = "{\"list\":[" + vod(query.contains("2024") ? "a3" : "a2", query.contains("2024") ? "丙" : "乙") + "]}";
            } else if (path.equals("/a") || path.equals("/b")) {
                body = "{\"list\":[" + vod(path.substring(1) + "9", path.substring(1) + ":" + query.replace("wd=", "")) + "]}";
            } else if (path.equals("/hot")) {
                body = "{\"data\":[{\"title\":\"甲\"},{\"title\":\"乙\"}]}";
            } else if (path.equals("/suggest")) {
                body = "{\"data\":[{\"title\":\"" + query.replace("wd=", "") + "之歌\"}]}";
            }
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body != null ? 200 : path.equals("/bad") ? 500 : 404, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        try (ServerSocket socket = new ServerSocket(0)) {
            setting("server_port", String.valueOf(socket.getLocalPort()));
        }
        ConfigManager.set(null);
        HotDetailActivity.CACHE.clear();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private String site(String key, String name) {
        return "{\"key\":\"" + key + "\",\"name\":\"" + name + "\",\"type\":1,\"api\":\"" + base + "/" + key + "\"}";
    }

    private static String vod(String id, String name) {
        return "{\"vod_id\":\"" + id + "\",\"vod_name\":\"" + name + "\"}";
    }

    private static void setting(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putString(key, value).apply();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Binds row position of a list and taps it (or the row's child). */
    static void tap(RecyclerView.Adapter adapter, int position, int child) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(App.instance), 0);
        adapter.onBindViewHolder(holder, position);
        (child < 0 ? holder.itemView : ((LinearLayout) holder.itemView).getChildAt(child)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent.getComponent().getClassName() + " " + intent.getStringExtra("key") + " " + intent.getStringExtra("id") + " " + intent.getStringExtra("keyword");
    }

    static VodActivity openVod() throws Exception {
        Activity home = AppTest.launch();
        home.findViewById(R.id.home_vod).performClick();
        return next(home, VodActivity.class);
    }

    private VodActivity load(String url) throws Exception {
        VodActivity vod = openVod();
        vod.url.setText(url);
        button(vod, "加载").performClick();
        await(() -> !vod.status.getText().toString().endsWith("…"));
        return vod;
    }

    static Button button(VodActivity vod, String text) {
        LinearLayout row = (LinearLayout) ((LinearLayout) vod.url.getParent()).getChildAt(1);
        for (int i = 0; i < row.getChildCount(); i++) if (((Button) row.getChildAt(i)).getText().toString().equals(text)) return (Button) row.getChildAt(i);
        throw new AssertionError(text);
    }

    static VodFragment page(VodActivity vod) throws InterruptedException {
        VodFragment page = vod.vodFragment();
        await(() -> !page.status.getText().toString().endsWith("…"));
        return page;
    }

    @Test
    public void configLoadsAndTheHomeSiteShowsItsCategoriesFiltersAndItems() throws Exception {
        VodActivity vod = load(base + "/config.json");
        assertEquals("配置已加载：3 个站点", vod.status.getText().toString());
        VodFragment page = page(vod);
        assertEquals("站A", page.status.getText().toString());
        assertEquals("甲", page.adapter.items.get(0).getName());
        ((Button) page.types.getChildAt(0)).performClick();
        await(() -> page.adapter.items.get(0).getName().equals("乙"));
        RecyclerView year = (RecyclerView) page.filters.getChildAt(0);
        tap(year.getAdapter(), 1, -1);
        await(() -> page.adapter.items.get(0).getName().equals("丙"));
        assertTrue(((Value) ((ValueAdapter) year.getAdapter()).items.get(1)).isActivated());
        tap(page.adapter, 0, -1);
        assertEquals(VideoActivity.class.getName() + " a a3 null", started(vod));
        tap(page.adapter, 0, 1);
        assertEquals(SearchActivity.class.getName() + " null null 丙", started(vod));
        App.instance.getSharedPreferences("history_" + ConfigManager.getCid(), 0).edit().putString("1", "{\"siteKey\":\"b\",\"vodId\":\"b7\",\"vodName\":\"丁\"}").commit();
        vod.onSiteClick(ConfigManager.getSite("a"));
        tap(vod.vodFragment().history, 0, -1);
        assertEquals(VideoActivity.class.getName() + " b b7 null", started(vod));
        page(vod);
    }

    @Test
    public void aConfigUrlThatAnswers404AndASiteThatFailsShowTheirErrors() throws Exception {
        VodActivity vod = load(base + "/missing.json");
        assertEquals("配置加载失败：HTTP 404", vod.status.getText().toString());
        assertEquals("没有站点，请先加载配置", page(vod).status.getText().toString());
        vod.url.setText("");
        button(vod, "加载").performClick();
        await(() -> vod.status.getText().toString().equals("请先填写配置地址"));
        vod.url.setText(base + "/config.json");
        button(vod, "加载").performClick();
        await(() -> vod.status.getText().toString().startsWith("配置已加载"));
        page(vod);
        vod.onSiteClick(ConfigManager.getSite("bad"));
        assertEquals("坏站：加载失败 坏站: HTTP 500", page(vod).status.getText().toString());
    }

    @Test
    public void theSitePickerMakesTheChosenSiteTheHomeSite() throws Exception {
        VodActivity vod = load(base + "/config.json");
        button(vod, "站点").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SiteDialog dialog = null;
        for (androidx.fragment.app.Fragment fragment : vod.getSupportFragmentManager().getFragments()) if (fragment instanceof SiteDialog) dialog = (SiteDialog) fragment;
        assertEquals(3, dialog.adapter.getItemCount());
        assertSame(dialog.adapter, dialog.binding.list2.getAdapter());
        assertTrue(dialog.binding.getRoot().isAttachedToWindow());
        tap(dialog.adapter, 1, -1);
        assertFalse(dialog.isAdded());
        assertEquals("b", ConfigManager.getHome().getKey());
        assertEquals("b:", page(vod).adapter.items.get(0).getName());
    }

    @Test
    public void searchAsksEverySiteAndKeepsHistorySuggestionsAndHotWords() throws Exception {
        load(base + "/config.json");
        setting("hot_url", base + "/hot");
        setting("suggest_url", base + "/suggest?wd=");
        Activity from = Robolectric.buildActivity(VodActivity.class).setup().get();
        SearchActivity.start(from, "甲");
        SearchActivity search = next(from, SearchActivity.class);
        await(() -> search.page.status.getText().toString().contains("3/3"));
        assertEquals("搜索 甲：3/3 个站点，2 个结果，失败：坏站", search.page.status.getText().toString());
        await(() -> !PreferenceManager.getDefaultSharedPreferences(App.instance).getString("hot", "").isEmpty());
        search.dialog.binding.keyword.setText("乙");
        await(() -> search.dialog.wordAdapter.items.size() == 1 && ((Word.Data) search.dialog.wordAdapter.items.get(0)).getTitle().equals("乙之歌"));
        tap(search.dialog.wordAdapter, 0, -1);
        await(() -> search.page.status.getText().toString().startsWith("搜索 乙之歌：3/3"));
        assertEquals("乙之歌", search.dialog.historyAdapter.items.get(0));
        tap(search.dialog.historyAdapter, 1, -1);
        await(() -> search.page.status.getText().toString().startsWith("搜索 甲：3/3"));
        int a = search.page.adapter.items.get(0).getName().equals("a:甲") ? 0 : 1;
        assertEquals("b:甲", search.page.adapter.items.get(1 - a).getName());
        tap(search.page.adapter, a, -1);
        assertEquals(VideoActivity.class.getName() + " a a9 null", started(search));

        Activity home = AppTest.launch();
        home.findViewById(R.id.home_hot).performClick();
        HotDetailActivity hot = next(home, HotDetailActivity.class);
        assertEquals(2, hot.adapter.getItemCount());
        assertSame(hot.binding.getRoot(), ((android.view.ViewGroup) hot.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(hot.adapter, hot.binding.firstRecycler.getAdapter());
        assertSame(hot.items, hot.binding.secondRecycler.getAdapter());
        assertSame(hot.status, hot.binding.titleText);
        tap(hot.adapter, 1, -1);
        await(() -> hot.status.getText().toString().equals("乙：1 个结果"));
        assertEquals("a:乙", hot.items.items.get(0).getName());
        assertTrue(HotDetailActivity.CACHE.containsKey("乙"));
    }

    @Test
    public void nasSourcesListTheirFoldersOverSmbAndWebDav() throws Exception {
        File root = new File("/tmp/smb/cfgtest");
        new File(root, "电影").mkdirs();
        Files.write(new File(root, "电影/inner.mp4").toPath(), new byte[1]);
        Files.write(new File(root, "top.wav").toPath(), VideoActivityTest.wav(1));
        save("local_nas_1", "csp_Smb", "smb://nas:secret@127.0.0.1:4445/media/cfgtest");
        HttpServer dav = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        dav.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String self = "<d:response><d:href>" + path + "</d:href><d:propstat><d:prop><d:resourcetype><d:collection/></d:resourcetype></d:prop></d:propstat></d:response>";
            String items = path.equals("/dav/") ? "<d:response><d:href>/dav/%E7%94%B5%E5%BD%B1/</d:href><d:propstat><d:prop><d:resourcetype><d:collection/></d:resourcetype></d:prop></d:propstat></d:response>"
                    + "<d:response><d:href>/dav/top.wav</d:href><d:propstat><d:prop><d:resourcetype/></d:prop></d:propstat></d:response>"
                    : "<d:response><d:href>" + path + "inner.mp4</d:href><d:propstat><d:prop><d:resourcetype/></d:prop></d:propstat></d:response>";
            byte[] bytes = ("<?xml version=\"1.0\"?><d:multistatus xmlns:d=\"DAV:\">" + self + items + "</d:multistatus>").getBytes(StandardCharsets.UTF_8);
            boolean user = "Basic dTpw".equals(exchange.getRequestHeaders().getFirst("Authorization"));
            if (path.endsWith(".wav")) bytes = VideoActivityTest.wav(1);
            exchange.sendResponseHeaders(!user ? 401 : path.endsWith(".wav") ? 200 : "PROPFIND".equals(exchange.getRequestMethod()) ? 207 : 405, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        dav.start();
        try {
            save("local_nas_2", "csp_WebDav", "http://u:p@127.0.0.1:" + dav.getAddress().getPort() + "/dav");
            VodActivity vod = openVod();
            button(vod, "文件站点").performClick();
            SiteFragment sites = (SiteFragment) vod.getSupportFragmentManager().getFragments().get(0);
            assertEquals(2, sites.adapter.getItemCount());
            assertSame(sites.binding.getRoot(), sites.getView());
            assertSame(sites.adapter, sites.binding.list2.getAdapter());
            for (int i = 0; i < 2; i++) {
                tap(sites.adapter, i, -1);
                LocalFileActivity files = next(vod, LocalFileActivity.class);
                FolderFragment top = (FolderFragment) files.getSupportFragmentManager().getFragments().get(0);
                await(() -> !top.status.getText().toString().endsWith("…"));
                assertEquals(2, top.adapter.getItemCount());
                int folder = ((com.fongmi.android.tv.bean.Vod) top.adapter.items.get(0)).isFolder() ? 0 : 1;
                tap(top.adapter, 1 - folder, -1);
                // the file plays from the reader's own server, which logs in to the source
                VideoActivity video = next(files, VideoActivity.class);
                assertEquals("local_nas_" + (i + 1) + " top.wav", video.getIntent().getStringExtra("key") + " " + video.getIntent().getStringExtra("id"));
                VideoActivityTest.await(() -> video.players.current.player.getPlaybackState() >= Player.STATE_READY && video.players.current.player.getDuration() == 1000);
                tap(top.adapter, folder, -1);
                FolderActivity inner = next(files, FolderActivity.class);
                FolderFragment list = (FolderFragment) inner.getSupportFragmentManager().getFragments().get(0);
                await(() -> !list.status.getText().toString().endsWith("…"));
                assertEquals("inner.mp4", ((TextView) holder(list.adapter)).getText().toString());
                assertSame(inner.binding.frame2, list.getView().getParent());
                assertEquals(inner.getTitle(), inner.binding.text.getText().toString());
            }
        } finally {
            dav.stop(0);
        }
    }

    private static Object holder(RecyclerView.Adapter adapter) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(App.instance), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView;
    }

    private static void save(String key, String api, String ext) {
        Site site = new Site();
        site.setKey(key);
        site.setName(key);
        site.setType(3);
        site.setApi(api);
        site.setExt(ext);
        site.save();
    }

    @Test
    public void aConfigFileIsBrowsedOrPicked() throws Exception {
        File dir = Files.createTempDirectory("cfg").toFile();
        new File(dir, "sub").mkdir();
        File config = new File(dir, "config.json");
        Files.write(config.toPath(), ("{\"sites\":[" + site("a", "站A") + "]}").getBytes(StandardCharsets.UTF_8));
        FileActivity files = Robolectric.buildActivity(FileActivity.class, new Intent().putExtra("path", dir.getPath())).setup().get();
        assertEquals(2, files.adapter.getItemCount());
        assertSame(files.binding.getRoot(), ((android.view.ViewGroup) files.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(files.adapter, files.binding.list2.getAdapter());
        assertTrue(holder(files.adapter) instanceof com.google.android.material.textview.MaterialTextView);
        tap(files.adapter, 1, -1);
        assertEquals("sub", files.folder.getName());
        files.openFolder(dir);
        tap(files.adapter, 0, -1);
        assertEquals(Activity.RESULT_OK, shadowOf(files).getResultCode());
        Uri picked = shadowOf(files).getResultIntent().getData();
        assertEquals(Uri.fromFile(config), picked);

        VodActivity vod = openVod();
        button(vod, "浏览").performClick();
        Intent browse = shadowOf(vod).getNextStartedActivityForResult().intent;
        shadowOf(vod).receiveResult(browse, Activity.RESULT_OK, new Intent().setData(picked));
        await(() -> vod.status.getText().toString().equals("配置已加载：1 个站点"));
        assertEquals("站A", page(vod).status.getText().toString());

        button(vod, "本地文件").performClick();
        android.app.Dialog box = ShadowDialog.getLatestDialog();
        ((FrameLayout) box.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0).performClick();
        assertFalse(box.isShowing());
        Intent pick = shadowOf(vod).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        assertEquals(3, pick.getStringArrayExtra(Intent.EXTRA_MIME_TYPES).length);
    }
}
