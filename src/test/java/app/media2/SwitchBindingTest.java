package app.media2;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import androidx.media3.common.*;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.source.*;
import androidx.media3.extractor.DefaultExtractorInput;
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;
import androidx.media3.session.CommandButton;
import androidx.media3.session.SessionCommands;
import androidx.media3.datasource.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.ContextFactory;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.*;

/** SwitchBinding's callbacks, each run through the media3, Guava or rhino piece that calls it. */
@RunWith(RobolectricTestRunner.class)
public class SwitchBindingTest {

    @Test
    public void controllerTakesNewCommandsAndSessionRunsTasks() throws Exception {
        List<String> heard = new ArrayList<>();
        ControllerImpl c = new ControllerImpl(new ControllerFacade(new Handler(Looper.getMainLooper()), new ControllerListener() {
            public void onCommandsChanged() { heard.add("commands"); }
            public void onCustomLayoutChanged() { heard.add("layout"); }
        }), new common.AvailableCommands(new Player.Commands.Builder().addAllCommands().build()));
        c.connected = true;
        CommandButton play = new CommandButton.Builder().setPlayerCommand(Player.COMMAND_PLAY_PAUSE).setDisplayName("Play").build();
        c.declaredLayout = new collect.CommandButtonList(new Object[] {play}, 1);
        new SwitchBinding(new SessionCommandSet(SessionCommands.EMPTY), new common.AvailableCommands(new Player.Commands.Builder().add(Player.COMMAND_PLAY_PAUSE).build()), 0).runControllerTask(c);
        assertEquals(Arrays.asList("commands", "layout"), heard);
        assertEquals(Arrays.asList(play), c.customLayout);

        SessionCore core = new SessionCore(null);
        ControllerRecord me = new ControllerRecord("app");
        SessionTask first = (s, r, seq) -> com.bumptech.glide.f_2.A("a" + seq);
        FollowUpTask next = (s, r, result) -> com.bumptech.glide.f_2.A(result + "!");
        assertEquals("a7!", ((concurrent.PendingResult) new SwitchBinding(first, next, 3).runSessionTask(core, me, 7)).get());
        core.released = true;
        assertEquals(-100, ((SessionResult) ((concurrent.PendingResult) new SwitchBinding(first, next, 0).runSessionTask(core, me, 7)).get()).resultCode);
    }

    @Test
    public void legacyAndRemoteCallsReachThePlayer() throws Exception {
        ExoPlayer exo = new ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build();
        exo.setMediaItems(Arrays.asList(MediaItem.fromUri("file:///a.mp4"), new MediaItem.Builder().setMediaId("b").setUri("file:///b.mp4").build()));
        SessionConnector connector = new SessionConnector(new SessionCore(new PlayerWrapper(exo)));
        android.media.MediaDescription b = new android.media.MediaDescription.Builder().setMediaId("b").build();
        new SwitchBinding(connector, new compat.MediaDescription(b), 0).runLegacyTask(new ControllerRecord("bt"));
        assertEquals(1, exo.getMediaItemCount());
        new SwitchBinding(connector, new ConnectionRequest(null), (Bundle) null).runLegacyTask(new ControllerRecord("bt"));
        assertEquals(1, connector.session.controllers.size());
        SessionStub stub = new SessionStub(connector.session);
        Surface surface = new Surface(new android.graphics.SurfaceTexture(0));
        new SwitchBinding(stub, surface, 0).accept(connector.session.playerWrapper);
        assertSame(surface, stub.surface.surface);
        List<Bundle> sent = new ArrayList<>();
        SessionBinder binder = new SessionBinder() {
            public void setPlaybackParameters(ControllerStub s, int seq, Bundle p) { sent.add(p); }
            public void setSurface(ControllerStub s, int seq, Surface v) { }
            public void setPlaylistMetadata(ControllerStub s, int seq, Bundle m) { }
            public void setTrackSelectionParameters(ControllerStub s, int seq, Bundle p) { }
        };
        ControllerImpl c = new ControllerImpl(new ControllerFacade(new Handler(Looper.getMainLooper()), null), null);
        new SwitchBinding(c, new common.PlaybackParams(1.5f, 1f), 0).runRemoteTask(binder, 1);
        assertEquals(1.5f, PlaybackParameters.fromBundle(sent.get(0)).speed, 0);
        exo.release();
    }

    @Test
    public void mediaPiecesScoreExtractListAndReport() throws Exception {
        byte[] ts = new byte[188 * 5];
        for (int i = 0; i < ts.length; i += 188) ts[i] = 0x47;
        ByteArrayDataSource data = new ByteArrayDataSource(ts);
        extractor.ContainerExtractor[] extractors = new SwitchBinding(new ts.ReaderFactory(new DefaultTsPayloadReaderFactory()), new extractor.ExtractorConfig(1, 188), 0).createExtractors();
        assertTrue(extractors[0].sniff(new DefaultExtractorInput(data, 0, data.open(new DataSpec(Uri.EMPTY)))));

        assertEquals(Arrays.asList(10, 20), new collect.TransformingList(Arrays.asList(1, 2), x -> (Integer) x * 10));

        common.Format aac = new common.Format(new Format.Builder().setSampleMimeType(MimeTypes.AUDIO_AAC).build());
        SwitchBinding score = new SwitchBinding(RuntimeEnvironment.getApplication(), aac, 0);
        assertEquals(1, score.getScore(new CodecInfo(MediaCodecInfo.newInstance("c2.aac", MimeTypes.AUDIO_AAC, MimeTypes.AUDIO_AAC, null, false, true, false, false, false))));
        assertEquals(0, score.getScore(new CodecInfo(MediaCodecInfo.newInstance("c2.mp3", MimeTypes.AUDIO_MPEG, MimeTypes.AUDIO_MPEG, null, false, true, false, false, false))));

        Timeline timeline = new SinglePeriodTimeline(1000, true, false, false, null, MediaItem.fromUri("x"));
        source.PeriodId period = new source.PeriodId(new MediaSource.MediaPeriodId(timeline.getUidOfPeriod(0)));
        analytics.MetricsListener metrics = new analytics.MetricsListener(new analytics.SessionTracker());
        MediaLoadData load = new MediaLoadData(1, C.TRACK_TYPE_AUDIO, aac.format, 0, null, 0, 1000);
        new SwitchBinding(new analytics.EventTime(new common.Timeline(timeline), period), new loading.LoadData(load), 0).invoke(metrics);
        assertSame(aac.format, metrics.pendingAudioFormat.format.format);
        analytics.AnalyticsCollector collector = new analytics.AnalyticsCollector();
        collector.eventTimes.put(5, new EventTime(0, timeline, 0, period.id, 0, timeline, 0, period.id, 0, 0));
        new SwitchBinding(collector, null, 0).invoke(metrics, new FlagSet.Builder().add(5).build());
        assertTrue(metrics.lastEvents.contains(5));
    }

    @Test
    public void itemChangeAnimatorCancelAndScript() {
        List<String> items = new ArrayList<>();
        common.PlayerEventListener listener = new common.PlayerEventListener() {
            public void onMediaItemTransition(MediaItem item, int reason) { items.add(item.mediaId + reason); }
        };
        new SwitchBinding(new common.MediaItem(new MediaItem.Builder().setMediaId("m").build()), 1, 8).invoke(listener);
        assertEquals(Arrays.asList("m1"), items);

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.start();
        new SwitchBinding(animator, new fragment.EffectOperation("fade"), 0).onCancel();
        assertFalse(animator.isRunning());
        assertThrows(NullPointerException.class, () -> new SwitchBinding(animator, null, 0).onCancel());

        Object joined = ContextFactory.getGlobal().call(cx -> new SwitchBinding(new String[] {"a", "b"}, cx.compileString("arguments.join('+')", "t", 1, null), 0).run(cx));
        assertEquals("a+b", joined);
    }
}
