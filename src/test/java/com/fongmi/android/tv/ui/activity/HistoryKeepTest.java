/*
 * Drives the history and keep screens from the home screen under Robolectric. Records come either
 * from playing a served video or from JSON arrays passed to the sync entry points and callbacks.
 * Small helpers open a screen from its home entry, press its toolbar buttons, bind its first row
 * and reduce records to vod names. Each test then compares those name lists against both the
 * stored records and the adapter's items.
 */
package com.fongmi.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageTextBinding;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.AppTest;
import com.fongmi.android.tv.R;
import com.fongmi.android.tv.bean.Config;
import com.fongmi.android.tv.bean.History;
import com.fongmi.android.tv.bean.Keep;
import com.fongmi.android.tv.ui.adapter.RecordAdapter;

import app.task.HistorySyncCallback;
import app.task.KeepSyncCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import setting.ConfigManager;

/** History and keep: recorded by the video screen, listed, opened, deleted, cleared and synced. */
@RunWith(RobolectricTestRunner.class)
public class HistoryKeepTest {

    /**
     * Launches home, clicks the entry view with the given id and returns whatever ContentTest.next
     * yields for the activity that home started, typed as the caller asks.
     */
    static <T extends Activity> T open(int entry, Class<T> type) throws Exception {
        Activity home = AppTest.launch();
        home.findViewById(entry).performClick();
        return ContentTest.next(home, type);
    }

    /** The screen's bar button at index: 0 delete mode, 1 clear (confirmed). */
    static void bar(Activity activity, int index) {
        // The content frame's first child is the screen's root layout, and the root's first child
        // is taken as the bar whose children are addressed by index.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(index).performClick();
        // Idles the main looper so the click's posted work runs first; for index 1 this is what
        // makes the confirmation dialog exist before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing is guarded by a dialog, so its positive button is pressed, and the second idle
        // lets the clearing finish before callers assert.
        if (index == 1) ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen shows its ProgressListBinding; its first row is bound from the row layout of type. */
    static ImageTextBinding row(ListScreen<?> screen, int type) {
        // Before binding, checks the layout wiring: root in the content frame, toolbar first under
        // root, the progress view holding the note, the note's text serving as the empty view and
        // carrying the expected type.
        assertSame(screen.binding.getRoot(), ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        assertSame(screen.binding.toolbar, screen.binding.root.getChildAt(0));
        assertSame(screen.binding.progress, screen.note.getRoot().getParent());
        assertSame(screen.note.text, screen.empty);
        assertEquals(type, screen.note.type);
        assertSame(screen.adapter, screen.binding.list.getAdapter());
        // Creates and binds position 0 straight on the adapter, with no layout pass, so the row
        // texts can be read at once. The holder must be a RecordAdapter.Holder or the cast fails.
        RecyclerView.Adapter adapter = screen.adapter;
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(screen.binding.list, 0);
        adapter.onBindViewHolder(holder, 0);
        ImageTextBinding row = ((RecordAdapter.Holder) holder).binding;
        assertSame(holder.itemView, row.getRoot());
        assertEquals(type, row.type);
        assertNotNull(row.image);
        return row;
    }

    /**
     * Any item that is not a History is cast to Keep, so a list of another type throws
     * ClassCastException.
     */
    static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) names.add(item instanceof History ? ((History) item).getVodName() : ((Keep) item).getVodName());
        return names;
    }

    /**
     * Site key is fixed to "a"; for example json(0, "1", "甲", 1) gives cid 0, vodId "1" and
     * createTime 1. Id and name are pasted in without escaping, so they must not contain quotes.
     */
    static String json(int cid, String id, String name, long time) {
        return "{\"cid\":" + cid + ",\"siteKey\":\"a\",\"vodId\":\"" + id + "\",\"vodName\":\"" + name + "\",\"createTime\":" + time + "}";
    }

    @Test
    public void playedVodShowsInHistoryReopensAndKeeps() throws Exception {
        // Borrows the video test's server and screen to record a real play; stop sits in finally
        // so the server is released even when an assertion fails.
        VideoActivityTest video = new VideoActivityTest();
        video.serve();
        try {
            VideoActivity activity = video.open();
            activity.findViewById(R.id.video_keep).performClick();
            assertEquals(List.of("Test"), names(Keep.get()));
            HistoryActivity history = open(R.id.home_history, HistoryActivity.class);
            assertEquals(List.of("Test"), names(history.adapter.items));
            // Tapping a history row outside delete mode must start VideoActivity with the played
            // item's site key and vod id.
            ContentTest.tap(history.adapter, 0, -1);
            Intent intent = shadowOf(history).getNextStartedActivity();
            assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("test", intent.getStringExtra("key"));
            assertEquals("1", intent.getStringExtra("id"));
            // A second click on the same keep button removes the keep again.
            activity.findViewById(R.id.video_keep).performClick();
            assertTrue(Keep.get().isEmpty());
        } finally {
            video.stop();
        }
    }

    @Test
    public void deleteModeAndClearEmptyTheScreens() throws Exception {
        // With no records yet, the keep screen shows its empty view.
        assertEquals(View.VISIBLE, open(R.id.home_keep, KeepActivity.class).empty.getVisibility());
        // Create times 1, 2 and 3 are expected to list newest first: 丙, 乙, 甲.
        History.sync(History.arrayFrom("[" + json(0, "1", "甲", 1) + "," + json(0, "2", "乙", 2) + "," + json(0, "3", "丙", 3) + "]"));
        HistoryActivity history = open(R.id.home_history, HistoryActivity.class);
        assertEquals(List.of("丙", "乙", "甲"), names(history.adapter.items));
        assertEquals("丙", row(history, 0).text1.getText().toString());
        // In delete mode, a tap on row 0 removes 丙 from the store and the adapter instead of
        // opening it.
        bar(history, 0);
        ContentTest.tap(history.adapter, 0, -1);
        assertEquals(List.of("乙", "甲"), names(History.get()));
        assertEquals(List.of("乙", "甲"), names(history.adapter.items));
        assertEquals(View.GONE, history.empty.getVisibility());
        // Two rows remain before this, so the empty view was still hidden; clearing empties both
        // lists and shows it.
        bar(history, 1);
        assertTrue(History.get().isEmpty());
        assertEquals(0, history.adapter.getItemCount());
        assertEquals(View.VISIBLE, history.empty.getVisibility());

        // Only the first list passed to Keep.sync is filled here; the second is empty.
        Keep.sync(Keep.arrayFrom("[" + json(0, "1", "甲", 1) + "," + json(0, "2", "乙", 2) + "]"), List.of());
        KeepActivity keep = open(R.id.home_keep, KeepActivity.class);
        // Row type 1 is asserted for the keep screen, and its second text shows the record's
        // siteKey "a".
        assertEquals("a", row(keep, 1).text2.getText().toString());
        bar(keep, 0);
        // Row 0 is 乙 (createTime 2 is newer than 1), so deleting it leaves only 甲.
        ContentTest.tap(keep.adapter, 0, -1);
        assertEquals(List.of("甲"), names(Keep.get()));
        bar(keep, 1);
        assertTrue(Keep.get().isEmpty());
        assertEquals(View.VISIBLE, keep.empty.getVisibility());
    }

    @Test
    public void keepOfAnotherConfigSwitchesConfigThenOpens() throws Exception {
        // Binding port 0 picks a port that was free, the socket is closed, and the number is
        // stored as server_port, so that setting points at a port with no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putString("server_port", String.valueOf(socket.getLocalPort())).apply();
        }
        // Two configs with empty site lists are registered, current one last, and the keep test
        // targets the id of the other one.
        File dir = Files.createTempDirectory("keep").toFile();
        File other = new File(dir, "other.json");
        File current = new File(dir, "current.json");
        Files.writeString(other.toPath(), "{\"sites\":[]}");
        Files.writeString(current.toPath(), "{\"sites\":[]}");
        Config.find(other.getPath()).update();
        Config.find(current.getPath()).update();
        int cid = Config.find(other.getPath()).getId();
        // Row 0 will be 乙 with the other config's cid (newer); row 1 is 丙 with cid 99, which is
        // neither config created here.
        Keep.sync(List.of(), Keep.arrayFrom("[" + json(cid, "7", "乙", 2) + "," + json(99, "8", "丙", 1) + "]"));
        KeepActivity keep = open(R.id.home_keep, KeepActivity.class);
        // The keep whose cid is 99 starts SearchActivity rather than a video.
        ContentTest.tap(keep.adapter, 1, -1);
        assertEquals(SearchActivity.class.getName(), shadowOf(keep).getNextStartedActivity().getComponent().getClassName());
        ContentTest.tap(keep.adapter, 0, -1);
        // Switching config before opening finishes later, so the test polls until an activity has
        // been started before checking the current cid.
        VideoActivityTest.await(() -> shadowOf(keep).peekNextStartedActivity() != null);
        assertEquals(cid, ConfigManager.getCid());
        Intent intent = shadowOf(keep).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("id"));
    }

    @Test
    public void syncMergesReceivedListsIntoOpenScreens() throws Exception {
        // Seeds ids 1 and 2, both at createTime 5.
        History.sync(History.arrayFrom("[" + json(0, "1", "甲", 5) + "," + json(0, "2", "乙", 5) + "]"));
        HistoryActivity history = open(R.id.home_history, HistoryActivity.class);
        // A non-forced sync merges by time. 甲2 at 9 beats 甲 at 5; 乙2 at 1 loses to 乙 at 5; 丙 at 7
        // is new. Newest first, that gives 甲2, 丙, 乙.
        new HistorySyncCallback(false, 0, History.arrayFrom("[" + json(0, "1", "甲2", 9) + "," + json(0, "2", "乙2", 1) + "," + json(0, "3", "丙", 7) + "]")).onSuccess();
        // The open screen is updated through the main looper, so it is idled before the adapter is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("甲2", "丙", "乙"), names(history.adapter.items));
        // With true as the first argument, the received list replaces the stored one outright,
        // leaving only 丁.
        new HistorySyncCallback(true, 0, History.arrayFrom("[" + json(0, "4", "丁", 1) + "]")).onSuccess();
        assertEquals(List.of("丁"), names(History.get()));

        KeepActivity keep = open(R.id.home_keep, KeepActivity.class);
        // Items from the first array are expected to take the current config's cid, while those in
        // the second keep their own cid of 5; createTime 2 before 1 sets the order.
        new KeepSyncCallback(true, Keep.arrayFrom("[" + json(5, "1", "甲", 2) + "]"), Keep.arrayFrom("[" + json(5, "2", "乙", 1) + "]")).onSuccess();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("甲", "乙"), names(keep.adapter.items));
        assertEquals(ConfigManager.getCid(), keep.adapter.items.get(0).getCid());
        assertEquals(5, keep.adapter.items.get(1).getCid());
    }
}
