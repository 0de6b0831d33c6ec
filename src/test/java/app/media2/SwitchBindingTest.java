/*
 * Tests SwitchBinding, whose constructors take many different sets of arguments, with each test
 * call running one callback on real media3, Guava and Rhino objects. Nearby session classes and
 * RunnableTask are tested in the same way. Results go into the shared heard list, a
 * proxy-collected sent list or the objects' own fields, and assertions read heard by index in the
 * order the adds happened within a test.
 */
package app.media2;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;

import android.animation.ValueAnimator;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.*;
import android.view.Surface;

import androidx.media3.common.*;
import androidx.media3.datasource.*;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.source.*;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;
import androidx.media3.session.CommandButton;
import androidx.media3.session.SessionCommands;

import java.lang.reflect.Proxy;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.ContextFactory;
import org.robolectric.RobolectricTestRunner;

import session.*;

/** SwitchBinding's callbacks, run through media3, Guava and rhino. */
@RunWith(RobolectricTestRunner.class)
public class SwitchBindingTest {
    /**
     * JUnit makes a new instance per test, so heard starts empty in each test and indices count
     * from that test's first add.
     */
    List<Object> heard = new ArrayList<>();

    @Test
    public void controllerTakesCommandsAndSessionRunsTasks() throws Exception {
        // The listener adds 1 when commands change and 2 when the custom layout changes, so their
        // order in heard shows which fired first.
        ControllerImpl c = new ControllerImpl(new ControllerFacade(new Handler(Looper.getMainLooper()), new ControllerListener() {
            public void onCommandsChanged() { heard.add(1); }
            public void onCustomLayoutChanged() { heard.add(2); }
        }), new common.AvailableCommands(new Player.Commands.Builder().addAllCommands().build()));
        // Connected, with a declared layout holding one button bound to player command 1.
        c.connected = true;
        CommandButton play = new CommandButton.Builder().setPlayerCommand(1).build();
        c.declaredLayout = c(play);
        // The available commands passed in contain only command 1, so the play button stays in
        // customLayout; onCommandsChanged fires before onCustomLayoutChanged.
        new SwitchBinding(new SessionCommandSet(SessionCommands.EMPTY), new common.AvailableCommands(new Player.Commands.Builder().add(1).build()), 0).runControllerTask(c);
        assertEquals(asList(1, 2, play), asList(heard.get(0), heard.get(1), c.customLayout.get(0)));

        SessionCore core = new SessionCore(null);
        // first turns sequence 7 into "a7" and next appends "!", so chaining them gives "a7!".
        SessionTask first = (s, r, seq) -> com.bumptech.glide.f_2.immediateFuture("a" + seq);
        FollowUpTask next = (s, r, result) -> com.bumptech.glide.f_2.immediateFuture(result + "!");
        assertEquals("a7!", ((concurrent.PendingResult) new SwitchBinding(first, next, 3).runSessionTask(core, null, 7)).get());
        // n marks the index where the next record will land in heard.
        int n = heard.size();
        core.callbackTarget = new app.session.CallbackTarget(new Player.Listener() {
            public void onAvailableCommandsChanged(Player.Commands commands) { heard.add(commands); }
        });
        // The controller callback sends the controller's available commands to the session's
        // callback target, as the assertSame shows.
        new app.events.RunnableTask(8, core, null, new ControllerCallback(c, 0)).run();
        assertSame(c.availableCommands.commands, heard.get(n));
        // After release the same task adds nothing to heard, and runSessionTask completes with
        // result code -100 instead of "a7!".
        core.released = true;
        new app.events.RunnableTask(8, core, null, new ControllerCallback(c, 0)).run();
        assertEquals(n + 1, heard.size());
        assertEquals(-100, ((SessionResult) ((concurrent.PendingResult) new SwitchBinding(first, next, 3).runSessionTask(core, null, 7)).get()).resultCode);
    }

    @Test
    public void legacyRemoteAndAcceptTasksReachThePlayer() throws Exception {
        ExoPlayer exo = new ExoPlayer.Builder(getApplication()).build();
        // Two items, the second with media id b.
        exo.setMediaItems(asList(MediaItem.fromUri("file:///a"), new MediaItem.Builder().setMediaId("b").setUri("file:///b").build()));
        SessionCore core = new SessionCore(new PlayerWrapper(exo));
        SessionConnector connector = new SessionConnector(core);
        ControllerRecord bt = new ControllerRecord("bt");
        // Three legacy tasks from bt: one with a description whose id is b, a connection request
        // and button preferences.
        new SwitchBinding(connector, new compat.MediaDescription(new android.media.MediaDescription.Builder().setMediaId("b").build()), 0).runLegacyTask(bt);
        new SwitchBinding(connector, new ConnectionRequest(null), (Bundle) null).runLegacyTask(bt);
        MediaButtonPreferences prefs = new MediaButtonPreferences(c("next"));
        new SwitchBinding(connector, prefs, 13).runLegacyTask(bt);
        // Afterwards the player holds one item, bt is the only controller and the wrapper holds
        // prefs' buttons.
        assertEquals(asList(1, asList(bt), prefs.buttons), asList(exo.getMediaItemCount(), core.controllers, core.playerWrapper.buttonPreferences));

        SessionStub stub = new SessionStub(core);
        Surface surface = new Surface(new SurfaceTexture(0));
        // accept hands the surface to the stub, which keeps it.
        new SwitchBinding(stub, surface, 0).accept(core.playerWrapper);
        assertSame(surface, stub.surface.surface);
        Format aac = new Format.Builder().setSampleMimeType(MimeTypes.AUDIO_AAC).build();
        // The stub maps id 1:a to a group whose format is labeled en.
        TrackGroup en = new TrackGroup("1:a", aac.buildUpon().setLabel("en").build());
        stub.trackInfo.groupsById.put("1:a", new common.TrackGroup(en));
        // The override is built on a group with the same id but without the label.
        TrackSelectionParameters params = exo.getTrackSelectionParameters().buildUpon().addOverride(new TrackSelectionOverride(new TrackGroup("1:a", aac), 0)).build();
        new SwitchBinding(stub, new common.TrackSelectionParams(params), 15).accept(core.playerWrapper);
        // The player ends up with an override keyed by the labeled group en, so the stub matched
        // the override by group id.
        assertTrue(exo.getTrackSelectionParameters().overrides.containsKey(en));

        List<Object> sent = new ArrayList<>();
        // The proxy records the third argument of every binder call, so sent collects the bundles
        // in call order.
        SessionBinder binder = (SessionBinder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SessionBinder.class}, (p, m, a) -> sent.add(a[2]));
        ControllerImpl c = new ControllerImpl(new ControllerFacade(new Handler(Looper.getMainLooper()), null), null);
        // Playback speed 1.5 and the track selection override are sent as bundles that round-trip
        // through fromBundle.
        new SwitchBinding(c, new common.PlaybackParams(1.5f, 1f), 0).runRemoteTask(binder, 1);
        new SwitchBinding(c, new common.TrackSelectionParams(params), 6).runRemoteTask(binder, 2);
        assertEquals(1.5f, PlaybackParameters.fromBundle((Bundle) sent.get(0)).speed, 0);
        assertEquals(params.overrides, TrackSelectionParameters.fromBundle((Bundle) sent.get(1)).overrides);
        app.session.RemoteControllerImpl remote = new app.session.RemoteControllerImpl();
        remote.sessionBinder = binder;
        // A completed SessionResult(5) is sent as 5 under key "0"; for the future cancelled after
        // sendResult, the bundle holds 1.
        remote.sendResult(3, com.bumptech.glide.f_2.immediateFuture(new SessionResult(5)));
        app.concurrent.TaskFuture cancelled = new app.concurrent.TaskFuture();
        remote.sendResult(4, cancelled);
        cancelled.cancel(false);
        assertEquals(asList(5, 1), asList(((Bundle) sent.get(2)).getInt("0"), ((Bundle) sent.get(3)).getInt("0")));
        // The wrapped first item reaches onMediaItemTransition with reason 3.
        new SwitchBinding(new common.MediaItem(exo.getMediaItemAt(0)), 3, 8).invoke(new common.PlayerEventListener() {
            public void onMediaItemTransition(MediaItem item, int reason) { heard.add(item.localConfiguration.uri + " " + reason); }
        });
        assertEquals("file:///a 3", heard.get(0));
        ValueHolder latest = new ValueHolder();
        SwitchBinding current = new SwitchBinding(latest, 1, 9);
        // value is set after the binding is built, and invoke still reports item a with reason 1,
        // so the holder is read when invoke runs.
        latest.value = new session.PlaybackSnapshot(new common.MediaItem(exo.getMediaItemAt(0)));
        current.invoke(new common.PlayerEventListener() {
            public void onMediaItemTransition(MediaItem item, int reason) { heard.add(item.localConfiguration.uri + " " + reason); }
        });
        assertEquals("file:///a 1", heard.get(1));
        exo.release();
    }

    @Test
    public void hubTasksServeQueriesKeysCustomActionsAndArtwork() throws Exception {
        SessionCore core = new SessionCore(null);
        ControllerRecord rec = new ControllerRecord("c");
        // Only rec is connected to the core.
        core.connect(rec, null);
        new app.events.RunnableTask(5, core, rec, "p").run();
        app.session.LibraryCommandDispatcher library = new app.session.LibraryCommandDispatcher(core, core);
        // After tasks 5 and 4, subscriptions holds only "p".
        new app.events.RunnableTask(4, library, rec, "p").run();
        assertEquals(asList("p"), core.subscriptions);
        rec.sessionCommands = new androidx.media3.session.SessionCommands.Builder().add(50002).build();
        // Once rec is granted command 50002, running task 4 again empties the subscriptions.
        new app.events.RunnableTask(4, library, rec, "p").run();
        assertTrue(core.subscriptions.isEmpty());

        ExoPlayer exo = new ExoPlayer.Builder(getApplication()).build();
        core.sessionPlayer = new app.session.SessionPlayer(exo);
        app.session.KeyEventDispatcher keys = new app.session.KeyEventDispatcher(core, new Handler(Looper.getMainLooper()));
        android.view.KeyEvent play = new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        ControllerRecord remote = new ControllerRecord("r");
        // The same play/pause key comes from r, which was never connected, and then from rec; each
        // time it starts the paused player.
        for (ControllerRecord from : asList(remote, rec)) {
            exo.pause();
            keys.onKey(from, play);
            // Idling the main looper for a second runs any delayed key handling, after which no
            // event is left pending.
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertTrue(exo.getPlayWhenReady());
            assertNull(keys.pendingEvent);
        }
        exo.release();

        ControllerImpl impl = new ControllerImpl(new ControllerFacade(new Handler(Looper.getMainLooper()), null), null);
        app.session.SessionController controller = new app.session.SessionController(impl, Looper.getMainLooper());
        // The controller's session commands allow only the custom command like.
        impl.sessionCommands = new SessionCommandSet(new androidx.media3.session.SessionCommands.Builder()
                .add(new androidx.media3.session.SessionCommand("like", Bundle.EMPTY)).build());
        app.session.SessionSupport.supportedActions.add("fav");
        // like, fav and other each run while connected and then while disconnected.
        for (boolean connected : new boolean[] {true, false}) {
            impl.connected = connected;
            for (String action : asList("like", "fav", "other")) new app.events.RunnableTask(6, controller, action, Bundle.EMPTY).run();
        }
        // supportedActions is static, so fav is removed again before other tests run.
        app.session.SessionSupport.supportedActions.remove("fav");
        List<String> logged = new ArrayList<>();
        for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("MediaNtfMng")) logged.add(item.msg);
        // Only fav logs under this tag, refused with -4 while connected and -100 while not.
        assertEquals(asList("custom command fav refused: -4", "custom command fav refused: -100"), logged);

        android.graphics.Bitmap art = android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888);
        app.concurrent.TaskFuture item = new app.concurrent.TaskFuture();
        // The task completes item with a browser MediaItem whose description icon is the bitmap
        // from the first future.
        new app.events.RunnableTask(3, com.bumptech.glide.f_2.immediateFuture(art), item, new MediaItem.Builder().setMediaId("m").build()).run();
        assertSame(art, ((android.support.v4.media.MediaBrowserCompat.MediaItem) item.get()).getDescription().getIconBitmap());
    }

    /**
     * Wraps one object in a CommandButtonList of size 1.
     */
    static collect.CommandButtonList c(Object o) {
        return new collect.CommandButtonList(new Object[] {o}, 1);
    }

    /**
     * A software-only codec named c2 for the given mime type, with no capabilities.
     */
    static CodecInfo codec(String mime) {
        return new CodecInfo(MediaCodecInfo.newInstance("c2", mime, mime, null, false, true, false, false, false));
    }

    @Test
    public void mediaPiecesScoreExtractListAndReport() throws Exception {
        // Five 188-byte packets, each starting with the TS sync byte 0x47 and otherwise zero, are
        // enough for the sniff to succeed.
        byte[] ts = new byte[188 * 5];
        for (int i = 0; i < ts.length; i += 188) ts[i] = 0x47;
        ByteArrayDataSource data = new ByteArrayDataSource(ts);
        // Built with payload reader factory, mode 1 and packet size 188; extractors[0] accepts the
        // packets.
        extractor.ContainerExtractor[] extractors = new SwitchBinding(new ts.ReaderFactory(new DefaultTsPayloadReaderFactory()), new extractor.ExtractorConfig(1, 188), 0).createExtractors();
        assertTrue(extractors[0].sniff(new DefaultExtractorInput(data, 0, data.open(new DataSpec(Uri.EMPTY)))));
        // The transformed list equals the list of mapped values.
        assertEquals(asList(10, 20), new collect.TransformingList(asList(1, 2), x -> (Integer) x * 10));

        common.Format aac = new common.Format(new Format.Builder().setSampleMimeType(MimeTypes.AUDIO_AAC).build());
        SwitchBinding score = new SwitchBinding(getApplication(), aac, 0);
        // For an AAC format, an AAC codec scores 1 and an MPEG audio codec scores 0.
        assertEquals(asList(1, 0), asList(score.getScore(codec(MimeTypes.AUDIO_AAC)), score.getScore(codec(MimeTypes.AUDIO_MPEG))));

        Timeline timeline = new SinglePeriodTimeline(1000, true, false, false, null, MediaItem.fromUri("x"));
        source.PeriodId period = new source.PeriodId(new MediaSource.MediaPeriodId(timeline.getUidOfPeriod(0)));
        analytics.MetricsListener metrics = new analytics.MetricsListener(new analytics.SessionTracker());
        // Load data for an audio track that carries the AAC format.
        loading.LoadData load = new loading.LoadData(new MediaLoadData(1, C.TRACK_TYPE_AUDIO, aac.format, 0, null, 0, 1000));
        new SwitchBinding(new analytics.EventTime(new common.Timeline(timeline), period), load, 0).invoke(metrics);
        // Invoking the load-data binding on the metrics listener stores that format as its pending
        // audio format.
        assertSame(aac.format, metrics.pendingAudioFormat.format.format);
        analytics.AnalyticsCollector collector = new analytics.AnalyticsCollector();
        // The collector holds an event time under flag 5.
        collector.eventTimes.put(5, new EventTime(0, timeline, 0, period.id, 0, timeline, 0, period.id, 0, 0));
        new SwitchBinding(collector, null, 0).invoke(metrics, new FlagSet.Builder().add(5).build());
        // The flagged invoke reaches the metrics listener, which records 5 among its last events.
        assertTrue(metrics.lastEvents.contains(5));
    }

    @Test
    public void cancelsAnimatorAndRunsScript() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.start();
        // With an effect operation, onCancel stops the running animator.
        new SwitchBinding(animator, new fragment.EffectOperation("fade"), 0).onCancel();
        assertFalse(animator.isRunning());
        // A null operation makes onCancel throw NullPointerException.
        assertThrows(NullPointerException.class, () -> new SwitchBinding(animator, null, 0).onCancel());
        // The string array becomes the script's arguments, so the compiled join returns "a+b".
        assertEquals("a+b", ContextFactory.getGlobal().call(cx -> new SwitchBinding(new String[] {"a", "b"}, cx.compileString("arguments.join('+')", "t", 1, null), 0).run(cx)));
    }
}
