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
    List<Object> heard = new ArrayList<>();

    @Test
    public void controllerTakesCommandsAndSessionRunsTasks() throws Exception {
        ControllerImpl c = new ControllerImpl(new ControllerFacade(new Handler(Looper.getMainLooper()), new ControllerListener() {
            public void onCommandsChanged() { heard.add(1); }
            public void onCustomLayoutChanged() { heard.add(2); }
        }), new common.AvailableCommands(new Player.Commands.Builder().addAllCommands().build()));
        c.connected = true;
        CommandButton play = new CommandButton.Builder().setPlayerCommand(1).build();
        c.declaredLayout = c(play);
        new SwitchBinding(new SessionCommandSet(SessionCommands.EMPTY), new common.AvailableCommands(new Player.Commands.Builder().add(1).build()), 0).runControllerTask(c);
        assertEquals(asList(1, 2, play), asList(heard.get(0), heard.get(1), c.customLayout.get(0)));

        SessionCore core = new SessionCore(null);
        SessionTask first = (s, r, seq) -> com.bumptech.glide.f_2.A("a" + seq);
        FollowUpTask next = (s, r, result) -> com.bumptech.glide.f_2.A(result + "!");
        assertEquals("a7!", ((concurrent.PendingResult) new SwitchBinding(first, next, 3).runSessionTask(core, null, 7)).get());
        core.released = true;
        assertEquals(-100, ((SessionResult) ((concurrent.PendingResult) new SwitchBinding(first, next, 3).runSessionTask(core, null, 7)).get()).resultCode);
    }

    @Test
    public void legacyRemoteAndAcceptTasksReachThePlayer() throws Exception {
        ExoPlayer exo = new ExoPlayer.Builder(getApplication()).build();
        exo.setMediaItems(asList(MediaItem.fromUri("file:///a"), new MediaItem.Builder().setMediaId("b").setUri("file:///b").build()));
        SessionCore core = new SessionCore(new PlayerWrapper(exo));
        SessionConnector connector = new SessionConnector(core);
        ControllerRecord bt = new ControllerRecord("bt");
        new SwitchBinding(connector, new compat.MediaDescription(new android.media.MediaDescription.Builder().setMediaId("b").build()), 0).runLegacyTask(bt);
        new SwitchBinding(connector, new ConnectionRequest(null), (Bundle) null).runLegacyTask(bt);
        MediaButtonPreferences prefs = new MediaButtonPreferences(c("next"));
        new SwitchBinding(connector, prefs, 13).runLegacyTask(bt);
        assertEquals(asList(1, asList(bt), prefs.buttons), asList(exo.getMediaItemCount(), core.controllers, core.playerWrapper.buttonPreferences));

        SessionStub stub = new SessionStub(core);
        Surface surface = new Surface(new SurfaceTexture(0));
        new SwitchBinding(stub, surface, 0).accept(core.playerWrapper);
        assertSame(surface, stub.surface.surface);
        Format aac = new Format.Builder().setSampleMimeType(MimeTypes.AUDIO_AAC).build();
        TrackGroup en = new TrackGroup("1:a", aac.buildUpon().setLabel("en").build());
        stub.trackInfo.groupsById.put("1:a", new common.TrackGroup(en));
        TrackSelectionParameters params = exo.getTrackSelectionParameters().buildUpon().addOverride(new TrackSelectionOverride(new TrackGroup("1:a", aac), 0)).build();
        new SwitchBinding(stub, new common.TrackSelectionParams(params), 15).accept(core.playerWrapper);
        assertTrue(exo.getTrackSelectionParameters().overrides.containsKey(en));

        List<Object> sent = new ArrayList<>();
        SessionBinder binder = (SessionBinder) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SessionBinder.class}, (p, m, a) -> sent.add(a[2]));
        ControllerImpl c = new ControllerImpl(new ControllerFacade(new Handler(Looper.getMainLooper()), null), null);
        new SwitchBinding(c, new common.PlaybackParams(1.5f, 1f), 0).runRemoteTask(binder, 1);
        new SwitchBinding(c, new common.TrackSelectionParams(params), 6).runRemoteTask(binder, 2);
        assertEquals(1.5f, PlaybackParameters.fromBundle((Bundle) sent.get(0)).speed, 0);
        assertEquals(params.overrides, TrackSelectionParameters.fromBundle((Bundle) sent.get(1)).overrides);
        new SwitchBinding(new common.MediaItem(exo.getMediaItemAt(0)), 3, 8).invoke(new common.PlayerEventListener() {
            public void onMediaItemTransition(MediaItem item, int reason) { heard.add(item.localConfiguration.uri + " " + reason); }
        });
        assertEquals("file:///a 3", heard.get(0));
        ValueHolder latest = new ValueHolder();
        SwitchBinding current = new SwitchBinding(latest, 1, 9);
        latest.value = new session.PlaybackSnapshot(new common.MediaItem(exo.getMediaItemAt(0)));
        current.invoke(new common.PlayerEventListener() {
            public void onMediaItemTransition(MediaItem item, int reason) { heard.add(item.localConfiguration.uri + " " + reason); }
        });
        assertEquals("file:///a 1", heard.get(1));
        exo.release();
    }

    static collect.CommandButtonList c(Object o) {
        return new collect.CommandButtonList(new Object[] {o}, 1);
    }

    static CodecInfo codec(String mime) {
        return new CodecInfo(MediaCodecInfo.newInstance("c2", mime, mime, null, false, true, false, false, false));
    }

    @Test
    public void mediaPiecesScoreExtractListAndReport() throws Exception {
        byte[] ts = new byte[188 * 5];
        for (int i = 0; i < ts.length; i += 188) ts[i] = 0x47;
        ByteArrayDataSource data = new ByteArrayDataSource(ts);
        extractor.ContainerExtractor[] extractors = new SwitchBinding(new ts.ReaderFactory(new DefaultTsPayloadReaderFactory()), new extractor.ExtractorConfig(1, 188), 0).createExtractors();
        assertTrue(extractors[0].sniff(new DefaultExtractorInput(data, 0, data.open(new DataSpec(Uri.EMPTY)))));
        assertEquals(asList(10, 20), new collect.TransformingList(asList(1, 2), x -> (Integer) x * 10));

        common.Format aac = new common.Format(new Format.Builder().setSampleMimeType(MimeTypes.AUDIO_AAC).build());
        SwitchBinding score = new SwitchBinding(getApplication(), aac, 0);
        assertEquals(asList(1, 0), asList(score.getScore(codec(MimeTypes.AUDIO_AAC)), score.getScore(codec(MimeTypes.AUDIO_MPEG))));

        Timeline timeline = new SinglePeriodTimeline(1000, true, false, false, null, MediaItem.fromUri("x"));
        source.PeriodId period = new source.PeriodId(new MediaSource.MediaPeriodId(timeline.getUidOfPeriod(0)));
        analytics.MetricsListener metrics = new analytics.MetricsListener(new analytics.SessionTracker());
        loading.LoadData load = new loading.LoadData(new MediaLoadData(1, C.TRACK_TYPE_AUDIO, aac.format, 0, null, 0, 1000));
        new SwitchBinding(new analytics.EventTime(new common.Timeline(timeline), period), load, 0).invoke(metrics);
        assertSame(aac.format, metrics.pendingAudioFormat.format.format);
        analytics.AnalyticsCollector collector = new analytics.AnalyticsCollector();
        collector.eventTimes.put(5, new EventTime(0, timeline, 0, period.id, 0, timeline, 0, period.id, 0, 0));
        new SwitchBinding(collector, null, 0).invoke(metrics, new FlagSet.Builder().add(5).build());
        assertTrue(metrics.lastEvents.contains(5));
    }

    @Test
    public void cancelsAnimatorAndRunsScript() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.start();
        new SwitchBinding(animator, new fragment.EffectOperation("fade"), 0).onCancel();
        assertFalse(animator.isRunning());
        assertThrows(NullPointerException.class, () -> new SwitchBinding(animator, null, 0).onCancel());
        assertEquals("a+b", ContextFactory.getGlobal().call(cx -> new SwitchBinding(new String[] {"a", "b"}, cx.compileString("arguments.join('+')", "t", 1, null), 0).run(cx)));
    }
}
