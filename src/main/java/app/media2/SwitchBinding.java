/*
 * Packs many small callbacks into one class: kind picks which branch each interface method runs,
 * and first and second carry that branch's two captured values. Controller tasks push command,
 * surface, metadata, track and playback-speed changes to a session. Consumer, invoke and
 * session-task entries notify listeners, remap track overrides or chain follow-up work. The
 * remaining entries build a transport stream extractor, score decoders against a format, forward
 * analytics events, end a cancelled animator and run a script with its arguments bound. An
 * instance is meant for the one interface method its kind was set for.
 */
package app.media2;

import analytics.AnalyticsCollector;
import analytics.AnalyticsListener;
import analytics.EventTime;
import analytics.MetricsListener;
import analytics.SessionTracker;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import app.sched.SpeedSliderHelper;

import base.ValueFunction;

import androidx.media3.common.util.Assertions;

import collect.CommandButtonList;
import collect.OverrideMap;
import collect.TransformingList;

import common.AvailableCommands;
import common.EventFlags;
import common.Format;
import common.MediaItem;
import common.MediaMetadata;
import common.PlaybackParams;
import common.Player;
import common.PlayerEventListener;
import common.Timeline;
import common.TimelineWindow;
import common.TrackGroup;
import common.TrackOverride;
import common.TrackParamsBuilder;
import common.TrackSelectionParams;

import compat.MediaDescription;

import concurrent.PendingResult;

import extractor.ContainerExtractor;
import extractor.ExtractorConfig;
import extractor.ExtractorSource;

import fragment.EffectOperation;
import fragment.FragmentLog;
import fragment.HeaderBlock;

import java.util.Iterator;
import java.util.Objects;

import ktcheck.KotlinChecks;

import loading.LoadData;

import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.ScriptableObject;

import session.ConnectionRequest;
import session.ControllerCallback;
import session.ControllerFacade;
import session.ControllerImpl;
import session.ControllerListener;
import session.ControllerRecord;
import session.ControllerStub;
import session.ControllerTask;
import session.FollowUpAction;
import session.FollowUpTask;
import session.LegacySessionTask;
import session.MediaButtonPreferences;
import session.PendingCallback;
import session.PlaybackSnapshot;
import session.PlayerWrapper;
import session.RemoteSessionTask;
import session.SessionBinder;
import session.SessionCommandSet;
import session.SessionConnector;
import session.SessionCore;
import session.SessionResult;
import session.SessionStub;
import session.SessionTask;
import session.VideoSurface;

import signal.CancelListener;

import source.PeriodId;
import source.SourceEventListener;
import source.TaskContinuation;

import transform.MappingFunction;

import ts.ReaderFactory;
import ts.TransportExtractor;

import util.IterationFinishedEvent;
import util.ListenerEvent;
import util.Logger;
import util.MiscUtils;
import util.TimestampOffset;
import util.ValueConsumer;

public final class SwitchBinding implements ScoreProvider, ValueConsumer, ExtractorSource, ControllerTask, ListenerEvent, RemoteSessionTask, LegacySessionTask, SessionTask, ValueFunction, CancelListener, ContextAction, IterationFinishedEvent {
    // selects which behaviour the captured pair is used for
    public final int kind;
    /**
     * First captured value; its type depends on kind, for example a SessionStub, a ControllerImpl
     * or a SessionConnector.
     */
    public final Object first;
    /**
     * Second captured value, read together with first by the branch that kind selects.
     */
    public final Object second;

    /**
     * The bundle is not stored; only the connector and request are kept. Kind 12 routes
     * runLegacyTask to connectController.
     */
    public SwitchBinding(SessionConnector connector, ConnectionRequest request, Bundle bundle) {
        this.kind = 12;
        this.first = connector;
        this.second = request;
    }

    public SwitchBinding(Object a, Object b, int t) {
        this.kind = t;
        this.first = a;
        this.second = b;
    }

    @Override
    public void runControllerTask(ControllerImpl s) {
        // Kind 10 applies a playback snapshot with its pending callback; any other kind treats the
        // pair as session and player commands.
        switch (kind) {
            case 10: s.applyPlaybackSnapshot((PlaybackSnapshot) first, (PendingCallback) second); return;
            default: updateSessionCommands(s); return;
        }
    }

    /**
     * Does nothing unless the controller is connected and at least one of the two command sets
     * differs from what it already holds. The new session commands are always stored at that
     * point.
     */
    private void updateSessionCommands(ControllerImpl s) {
        SessionCommandSet sessionCommands = (SessionCommandSet) this.first;
        AvailableCommands availableCommands = (AvailableCommands) this.second;
        ControllerFacade facade = s.owner;
        if (s.isConnected()) {
            boolean playerCommandsEqual = Objects.equals(s.sessionPlayerCommands, availableCommands);
            boolean sessionCommandsEqual = Objects.equals(s.sessionCommands, sessionCommands);
            if (!playerCommandsEqual || !sessionCommandsEqual) {
                s.sessionCommands = sessionCommands;
                boolean sessionCommandChanged = false;
                if (!playerCommandsEqual) {
                    s.sessionPlayerCommands = availableCommands;
                    AvailableCommands previousCommands = s.availableCommands;
                    // Available commands are the session's player commands intersected with the
                    // controller's local commands. They count as changed only if this intersection
                    // differs, not just the raw set.
                    s.availableCommands = s.intersectCommands(availableCommands, s.localCommands);
                    sessionCommandChanged = !s.availableCommands.equals(previousCommands);
                }
                boolean layoutChanged = false;
                boolean buttonsChanged = false;
                // Layout and button preferences depend on both command sets, so they are rebuilt
                // when either one changed, and each is compared with its previous value.
                if (!sessionCommandsEqual || sessionCommandChanged) {
                    CommandButtonList previousLayout = s.customLayout;
                    CommandButtonList previousButtons = s.buttonPreferences;
                    s.customLayout = ControllerImpl.buildCustomLayout(s.declaredLayout, s.declaredButtons, sessionCommands, s.availableCommands, s.playerState);
                    s.buttonPreferences = ControllerImpl.buildButtonPreferences(s.customLayout, s.declaredButtons, s.playerState, sessionCommands, s.availableCommands,
                            s.mediaOptions());
                    layoutChanged = !s.customLayout.equals(previousLayout);
                    buttonsChanged = !s.buttonPreferences.equals(previousButtons);
                }
                if (sessionCommandChanged) {
                    // A change in available commands is queued as listener event 13 instead of
                    // being delivered directly.
                    s.listeners.queueEvent(13, new ControllerCallback(s, 0));
                }
                if (!sessionCommandsEqual) {
                    // Listener callbacks must run on the facade handler's thread; the state check
                    // fails on any other thread.
                    Assertions.checkState(Looper.myLooper() == facade.handler.getLooper());
                    ((ControllerListener) facade.listener).onCommandsChanged();
                }
                if (buttonsChanged) {
                    Assertions.checkState(Looper.myLooper() == facade.handler.getLooper());
                    facade.listener.getClass();
                }
                if (layoutChanged) {
                    Assertions.checkState(Looper.myLooper() == facade.handler.getLooper());
                    ((ControllerListener) facade.listener).onCustomLayoutChanged();
                }
            }
        }
    }

    @Override
    public void runRemoteTask(SessionBinder binder, int i) throws RemoteException {
        // Kinds 4, 5 and 6 send a surface, playlist metadata or track selection parameters; any
        // other kind sends playback parameters.
        switch (kind) {
            case 4: sendVideoSurface(binder, i); return;
            case 5: sendMetadata(binder, i); return;
            case 6: sendTrackParams(binder, i); return;
            default: sendPlaybackParams(binder, i); return;
        }
    }

    private void sendPlaybackParams(SessionBinder binder, int i) throws RemoteException {
        ControllerImpl s = (ControllerImpl) this.first;
        PlaybackParams params = (PlaybackParams) this.second;
        ControllerStub stub = s.stub;
        // Only speed and pitch are packed, under the PlaybackParams keys, before the binder call
        // with the controller's stub and sequence number.
        Bundle bundle = new Bundle();
        bundle.putFloat(PlaybackParams.KEY_SPEED, params.speed);
        bundle.putFloat(PlaybackParams.KEY_PITCH, params.pitch);
        binder.setPlaybackParameters(stub, i, bundle);
    }

    private void sendVideoSurface(SessionBinder binder, int i) throws RemoteException {
        ControllerImpl s = (ControllerImpl) this.first;
        Surface surface = (Surface) this.second;
        binder.setSurface(s.stub, i, surface);
    }

    private void sendMetadata(SessionBinder binder, int i) throws RemoteException {
        ControllerImpl s = (ControllerImpl) this.first;
        MediaMetadata mediaMetadata = (MediaMetadata) this.second;
        // Metadata is turned into a bundle using the controller's media options, so the same
        // metadata can yield different bundles for different options.
        binder.setPlaylistMetadata(s.stub, i, mediaMetadata.toBundle(s.mediaOptions()));
    }

    private void sendTrackParams(SessionBinder binder, int i) throws RemoteException {
        ControllerImpl s = (ControllerImpl) this.first;
        TrackSelectionParams params = (TrackSelectionParams) this.second;
        binder.setTrackSelectionParameters(s.stub, i, params.toBundle());
    }

    @Override
    public void accept(Object o) {
        // Kind 2 reports a format change, 15 applies track parameters, 16 forwards a controller
        // request, and any other kind sets the video surface.
        switch (kind) {
            case 2: notifyFormatChanged(o); return;
            case 15: applyTrackParams(o); return;
            case 16: notifyControllerRequest(o); return;
            default: setSurface(o); return;
        }
    }

    private void setSurface(Object o) {
        SessionStub stub = (SessionStub) this.first;
        Surface surface = (Surface) this.second;
        PlayerWrapper wrapper = (PlayerWrapper) o;
        ((SessionCore) stub.sessionRef.get()).getClass();
        // A null surface clears both the player's surface and the stub's record. Otherwise the
        // same new VideoSurface wrapper is stored on the stub and given to the player, so the two
        // stay in step.
        if (surface == null) {
            wrapper.setVideoSurface(null);
            stub.surface = null;
        }
        else {
            VideoSurface videoSurface = new VideoSurface(surface);
            stub.surface = videoSurface;
            wrapper.setVideoSurface(videoSurface);
        }
    }

    private void notifyFormatChanged(Object o) {
        SpeedSliderHelper speedSliderHelper = (SpeedSliderHelper) this.first;
        LoadData loadData = (LoadData) this.second;
        ((SourceEventListener) o).onFormatChanged(
            speedSliderHelper.number, (PeriodId) speedSliderHelper.payload,
            loadData
        );
    }

    private void applyTrackParams(Object o) {
        SessionStub stub = (SessionStub) this.first;
        TrackSelectionParams params = (TrackSelectionParams) this.second;
        PlayerWrapper wrapper = (PlayerWrapper) o;
        OverrideMap overrides = params.overrides;
        // With no overrides the parameters reach the player unchanged; otherwise the override list
        // is rebuilt from scratch.
        if (!overrides.isEmpty()) {
            TrackParamsBuilder builder = params.buildUpon().clearOverrides();
            Iterator iterator = overrides.values().unmodifiableIterator();
            while (iterator.hasNext()) {
                TrackOverride override = (TrackOverride) iterator.next();
                TrackGroup group = override.mediaTrackGroup;
                TrackGroup replacement = (TrackGroup) stub.trackInfo.groupsById.get(group.id);
                // An override is moved to the stub's own group with the same id only when that
                // group exists and has the same track type; otherwise the original override is
                // kept.
                if (replacement != null && override.mediaTrackGroup.type == replacement.type) {
                    builder.addOverride(new TrackOverride(replacement, override.trackIndices));
                }
                else {
                    builder.addOverride(override);
                }
            }
            params = builder.build();
        }
        wrapper.setTrackSelectionParameters(params);
    }

    private void notifyControllerRequest(Object o) {
        SessionStub stub = (SessionStub) this.first;
        ControllerRecord controller = (ControllerRecord) this.second;
        PlayerWrapper wrapper = (PlayerWrapper) o;
        SessionCore core = (SessionCore) stub.sessionRef.get();
        // The request is forwarded only while the session is still reachable and not released.
        if (core != null && !core.isReleased()) {
            core.onControllerRequest(controller, false);
        }
    }

    @Override
    public ContainerExtractor[] createExtractors() {
        return buildExtractors();
    }

    private ContainerExtractor[] buildExtractors() {
        ReaderFactory readerFactory = (ReaderFactory) this.first;
        ExtractorConfig config = (ExtractorConfig) this.second;
        // Builds exactly one transport stream extractor with a zero timestamp offset, using the
        // captured reader factory and configuration.
        ContainerExtractor extractor = new TransportExtractor(new TimestampOffset(0L), readerFactory, config);
        ContainerExtractor[] extractors = {extractor};
        return extractors;
    }

    @Override
    public Object apply(Object o) {
        // Applies the mapping function of the list's backing collection to a single element.
        return ((MappingFunction)((TransformingList)this.first).backing.function).apply(o);
    }

    @Override
    public int getScore(Object par) {
        Context ctx = (Context) this.first;
        Format fmt = (Format) this.second;
        CodecInfo decoders = (CodecInfo) par;
        String mime = decoders.mimeType;
        if (!mime.equals(fmt.sampleMimeType) && !mime.equals(CodecUtil.alternativeMimeType(fmt)))
            return 0;
        return decoders.isFormatSupported(ctx,fmt,false) && decoders.isCompatible(fmt) ? 1 : 0;
    }

    @Override
    public void onIterationFinished(Object o, EventFlags flags) {
        AnalyticsCollector collector = (AnalyticsCollector) this.first;
        Player player = (Player)this.second;
        AnalyticsListener listener = (AnalyticsListener) o;
        // Pairs the event flags with the collector's recorded event times so the listener receives
        // both with the player.
        HeaderBlock headerBlock = new HeaderBlock(flags, collector.eventTimes);
        MetricsListener metricsListener = (MetricsListener) listener;
        metricsListener.onEvents(player, headerBlock);
    }

    @Override
    public void runLegacyTask(ControllerRecord controller) {
        // Kind 12 connects the controller, 13 updates media button preferences, and any other kind
        // removes a queue item by media id.
        switch (kind) {
            case 12: connectController(controller); return;
            case 13: updateButtonPreferences(controller); return;
            default: removeQueueItem(controller); return;
        }
    }

    private void removeQueueItem(ControllerRecord controller) {
        SessionConnector sessionConnector = (SessionConnector) this.first;
        MediaDescription description = (MediaDescription) this.second;
        String mediaId = description.mediaId;
        // An empty or null media id only logs a warning.
        if (TextUtils.isEmpty(mediaId)) {
            Logger.warn("MediaSessionLegacyStub", "onRemoveQueueItem(): Media ID shouldn't be null");
        }
        else {
            int n;
            PlayerWrapper wrapper = sessionConnector.session.playerWrapper;
            // Command 17 must be available on the player because the lookup below reads its
            // timeline; without it the method logs and returns.
            if (!wrapper.isCommandAvailable(17)) {
                Logger.warn("MediaSessionLegacyStub", "Can't remove item by ID without COMMAND_GET_TIMELINE being available");
                return;
            }
            Timeline timeline = wrapper.currentTimeline();
            TimelineWindow window = new TimelineWindow();
            n = 0;
            // Only the first window whose media id matches is removed, and the loop stops there.
            // One window object is reused for every lookup.
            while (n < timeline.windowCount()) {
                if (TextUtils.equals(timeline.getWindow(n, window, 0L).mediaItem.mediaId, mediaId)) {
                    wrapper.removeItem(n);
                    break;
                }
                ++n;
            }
        }
    }

    private void connectController(ControllerRecord controller) {
        SessionConnector sessionConnector = (SessionConnector) this.first;
        ConnectionRequest request = (ConnectionRequest) this.second;
        sessionConnector.session.connect(controller, request);
    }

    private void updateButtonPreferences(ControllerRecord controller) {
        SessionConnector sessionConnector = (SessionConnector) this.first;
        MediaButtonPreferences mediaButtonPreferences = (MediaButtonPreferences) this.second;
        mediaButtonPreferences.update(sessionConnector.session.playerWrapper);
    }

    @Override
    public void invoke(Object o) {
        // Kind 8 reports a given media item, 9 reads the current item from a held snapshot, and
        // any other kind records a pending format.
        switch (kind) {
            case 8: notifyItemChanged(o); return;
            case 9: notifyCurrentItemChanged(o); return;
            default: updatePendingFormat(o); return;
        }
    }

    private void updatePendingFormat(Object o) {
        EventTime eventTime = (EventTime) this.first;
        LoadData loadData = (LoadData) this.second;
        MetricsListener listener = (MetricsListener) (AnalyticsListener) o;
        listener.getClass();
        PeriodId periodId = eventTime.periodId;
        // Without a period id there is no session to attribute the format to, so nothing is
        // recorded.
        if (periodId != null) {
            Format format = (Format) loadData.trackFormat;
            format.getClass();
            int reason = loadData.selectionReason;
            SessionTracker tracker = listener.sessionTracker;
            Timeline timeline = eventTime.timeline;
            String sessionId = tracker.sessionIdFor(timeline, periodId);
            int trackType = loadData.trackType;
            SpeedSliderHelper speedSliderHelper = new SpeedSliderHelper(format, reason, sessionId, 19);
            // Track types 0 and 2 both set the pending video format, 1 sets audio, 3 sets text,
            // and any other type is dropped.
            if (trackType == 0) {
                listener.pendingVideoFormat = speedSliderHelper;
            }
            else {
                int type = loadData.trackType;
                if (type == 1) {
                    listener.pendingAudioFormat = speedSliderHelper;
                }
                else if (type != 2) {
                    if (type == 3) {
                        listener.pendingTextFormat = speedSliderHelper;
                    }
                }
                else {
                    listener.pendingVideoFormat = speedSliderHelper;
                }
            }
        }
    }

    private void notifyItemChanged(Object o) {
        MediaItem mediaItem = (MediaItem) this.first;
        Integer n = (Integer) this.second;
        PlayerEventListener listener = (PlayerEventListener) o;
        listener.onItemChanged(n, mediaItem);
    }

    private void notifyCurrentItemChanged(Object o) {
        ValueHolder holder = (ValueHolder) this.first;
        Integer n = (Integer) this.second;
        PlayerEventListener listener = (PlayerEventListener) o;
        // The current item is read from the snapshot in the holder at call time, not when this
        // binding was made.
        MediaItem mediaItem = ((PlaybackSnapshot) holder.value).currentMediaItem();
        listener.onItemChanged(n, mediaItem);
    }

    @Override
    public Object runSessionTask(SessionCore core, ControllerRecord controller, int seq) {
        // Kind 18 chains a FollowUpAction with continuation type 2; any other kind chains a
        // FollowUpTask with continuation type 3.
        switch (kind) {
            case 18: return chainFollowUpAction(core, controller, seq);
            default: return chainFollowUpTask(core, controller, seq);
        }
    }

    private Object chainFollowUpTask(SessionCore core, ControllerRecord controller, int seq) {
        SessionTask task = (SessionTask) this.first;
        FollowUpTask followUp = (FollowUpTask) this.second;
        // Once the core is released, the inner task never runs, and SessionResult(-100) is passed
        // to f_2.immediateFuture instead.
        return core.isReleased() ? com.bumptech.glide.f_2.immediateFuture(new SessionResult(-100))
                : MiscUtils.chain((PendingResult) task.runSessionTask(core, controller, seq),
                        new TaskContinuation(3, core, controller, followUp));
    }

    /**
     * Works like chainFollowUpTask: a released core gives an immediate result of -100 without
     * running the inner task.
     */
    private Object chainFollowUpAction(SessionCore core, ControllerRecord controller, int seq) {
        SessionTask task = (SessionTask) this.first;
        FollowUpAction followUp = (FollowUpAction) this.second;
        return core.isReleased() ? com.bumptech.glide.f_2.immediateFuture(new SessionResult(-100))
                : MiscUtils.chain((PendingResult) task.runSessionTask(core, controller, seq),
                        new TaskContinuation(2, core, controller, followUp));
    }

    @Override
    public void onCancel() {
        Animator animator = (Animator) this.first;
        EffectOperation operation = (EffectOperation) this.second;
        KotlinChecks.checkParameter(operation, "$operation");
        // Ending the animator moves it to its final state; the verbose log follows only when level
        // 2 logging is on.
        animator.end();
        if (FragmentLog.isLoggable(2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
        }
    }

    @Override
    public Object run(org.mozilla.javascript.Context context) {
        ScriptableObject global = ScriptRuntime.getGlobal(context);
        // Exposes the string array to the script as a global arguments array that does not show up
        // in enumeration. The strings are copied into an Object array because newArray takes
        // Object elements.
        global.defineProperty("arguments", context.newArray(global, java.util.Arrays.copyOf((String[]) first, ((String[]) first).length, Object[].class)), ScriptableObject.DONTENUM);
        // Runs the script in the same global scope and returns whatever the script's execution
        // yields.
        return ((Script) second).exec(context, global);
    }
}
