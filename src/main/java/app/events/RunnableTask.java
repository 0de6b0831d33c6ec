/*
 * Runs one deferred action chosen by type, using first, second and third as that branch's
 * arguments. The branches handle ListenerSet error and data callbacks, label updates, bitmap
 * results, session library and key commands, and custom session actions. Others start playback,
 * bind video surfaces, show proxy dialog results, test proxy latency and load emoji fonts. The
 * rest end view transitions, deliver GENA events, chain futures through a transform, run pending
 * session actions, rebuild the analytics period queue, forward analytics events and release audio
 * tracks. Each branch casts the fields itself, so the type code and argument order given at
 * construction must match that branch.
 */
package app.events;

import app.session.CallbackDispatcher;
import app.session.CallbackTarget;
import app.session.CommandGroup;
import session.SessionResult;
import session.ControllerCallback;
import session.ControllerImpl;
import session.ControllerRecord;
import app.session.CustomActionCallback;
import app.session.CustomCommand;
import app.session.ItemResults;
import app.session.KeyEventDispatcher;
import app.session.LibraryCommandDispatcher;
import app.session.PlayerCommand;
import app.session.SessionController;
import session.SessionCore;
import app.session.SessionPlayer;
import session.SessionStub;
import app.session.SessionSupport;

import app.session.compat.RemoteUser;

import app.ui.dialog.ProxyChangeCallback;
import app.ui.dialog.ProxySettingsDialog;

import app.collect.ArrayFrozenList;
import app.collect.FrozenList;
import app.collect.FrozenListBuilder;

import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;

import com.fongmi.android.tv.bean.Result;
import com.fongmi.android.tv.proxy.ProxyManager;
import com.fongmi.android.tv.proxy.ProxyNode;
import com.fongmi.android.tv.proxy.ProxyConfig;
import com.fongmi.android.tv.service.PlaybackService;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.concurrent.AbstractTaskFuture;
import app.concurrent.AsyncTransform;
import app.concurrent.CallbackFuture;
import app.concurrent.CancelledState;
import app.concurrent.FutureCallbackRunner;
import app.concurrent.InlineExecutor;
import app.concurrent.TaskFuture;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import playback.PlayerHandle;

import app.analytics.AnalyticsHub;
import app.audio.AudioOutput;
import app.data.Payload;
import app.emoji.FontRequestLoader;
import app.emoji.LoadCallbackAdapter;
import app.emoji.MetadataLoader;
import app.engine.PlayerEventForwarder;
import app.engine.PlayerInternals;
import app.font.FontProviderConfig;
import app.fragment.AnimationInfo;
import app.fragment.ContainerEffects;
import app.label.LabelEntry;
import app.label.LabelSource;
import app.label.LabelState;
import app.label.LabelTask;
import app.label.Registry;
import app.label.Scene;
import app.render.VideoSurfaceBinder;
import source.PeriodId;
import app.support.EmojiFontLoader;
import app.support.PeriodQueueTracker;
import app.task.CompletionSignal;
import app.tasks.IndexedTask;
import app.util.LogUtil;
import app.util.ReleaseListener;

import util.Logger;

import org.jupnp.model.gena.RemoteGENASubscription;
import org.jupnp.model.message.gena.IncomingEventRequestMessage;

public final class RunnableTask implements Runnable {
    /**
     * Values 0 through 20 have their own cases; any other value runs the AudioTrack release
     * branch.
     */
    public final int type;
    /**
     * The type and role of first, second and third depend on type, as each branch's casts show.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public RunnableTask(int type, Object first, Object second, Object third) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds a type 6 custom action task with controller, action and extras as first, second and
     * third.
     */
    public RunnableTask(SessionStub stub, SessionController controller, String action, Bundle extras) {
        this(6, controller, action, extras);
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                {
                    ListenerSet listenerSet = (ListenerSet) this.first;
                    ((EventListener) this.second).onError(listenerSet.windowIndex, listenerSet.mediaPeriodId, (Exception) this.third);
                    return;
                }
            case 1:
                {
                    ListenerSet listenerSet = (ListenerSet) this.first;
                    ((EventListener) this.second).onDataReceived(listenerSet.windowIndex, listenerSet.mediaPeriodId, (Payload) this.third);
                    return;
                }
            case 2:
                {
                    LabelTask task = (LabelTask) this.first;
                    String label = (String) this.second;
                    LabelSource source = (LabelSource) this.third;
                    // The state comes from the task's holder, and its label is set before the
                    // registry and scene are touched.
                    LabelState state = (LabelState) task.holder.value;
                    Scene scene = state.scene;
                    state.label = label;
                    LabelEntry entry = source.createEntry();
                    // A null entry leaves the registry unchanged and the scene not marked dirty,
                    // but refresh still runs.
                    if (entry != null) {
                        Registry registry = scene.registry;
                        int key = source.getKey();
                        // Putting under an existing key replaces the earlier entry for it.
                        registry.cache.entries.put(key, entry);
                        scene.dirty = true;
                    }
                    scene.refresh();
                    return;
                }
            case 3:
                {
                    CallbackFuture future = (CallbackFuture) this.first;
                    AbstractTaskFuture result = (TaskFuture) this.second;
                    MediaItem item = (MediaItem) this.third;
                    Bitmap bitmap = null;
                    try {
                        // Cancellation or an execution failure is only logged and leaves bitmap
                        // null.
                        bitmap = (Bitmap) com.bumptech.glide.f_2.getDone(future);
                    } catch (CancellationException | ExecutionException e) {
                        LogUtil.logFailure("MLSLegacyStub", "failed to get bitmap", e);
                    }
                    // a missing bitmap still completes the result
                    result.set(ItemResults.withBitmap(item, bitmap));
                    return;
                }
            case 4:
                {
                    LibraryCommandDispatcher dispatcher = (LibraryCommandDispatcher) this.first;
                    ControllerRecord controller = (ControllerRecord) this.second;
                    String query = (String) this.third;
                    // The query is delivered only when the controller is allowed command 50002;
                    // otherwise it is dropped with no reply.
                    if (dispatcher.permissions.isCommandAllowed(controller, 50002)) {
                        dispatcher.receiver.deliver(controller, query);
                    }
                    return;
                }
            // Unlike type 4, this branch makes no command check and passes the query straight to
            // the session.
            case 5:
                SessionCore session = (SessionCore) this.first;
                ControllerRecord controllerRecord = (ControllerRecord) this.second;
                String str = (String) this.third;
                session.handleQuery(controllerRecord, str);
                return;
            case 6:
                {
                    SessionController controller = (SessionController) this.first;
                    String action = (String) this.second;
                    Bundle extras = (Bundle) this.third;
                    // checkThread runs before impl is read and again before the command is sent.
                    controller.checkThread();
                    ControllerImpl impl = controller.impl;
                    // When disconnected, the search runs over CommandGroup.EMPTY, so nothing can
                    // match.
                    Iterator iterator = (!impl.isConnected() ? CommandGroup.EMPTY : impl.getAvailableCommands()).commands.iterate();
                    Object found = null;
                    while (iterator.hasNext()) {
                        CustomCommand candidate = (CustomCommand) iterator.next();
                        // Only commands with code 0 and an equal action match, and the first match
                        // ends the search.
                        if (candidate.code == 0 && candidate.action.equals(action)) {
                            found = candidate;
                            break;
                        }
                    }
                    // An action with no matching available command still proceeds if
                    // SessionSupport reports it as supported.
                    if (found != null || SessionSupport.isCustomActionSupported(action)) {
                        CustomCommand command = new CustomCommand(action, extras);
                        controller.checkThread();
                        CallbackFuture future;
                        if (impl.isConnected()) {
                            future = impl.sendCustomCommand(command, extras);
                        } else {
                            // When disconnected, no command is sent, and the callback is attached
                            // to a future built from SessionResult(-100).
                            future = com.bumptech.glide.f_2.immediateFuture(new SessionResult(-100));
                        }
                        CustomActionCallback callback = new CustomActionCallback(action);
                        InlineExecutor executor = InlineExecutor.INSTANCE;
                        // The callback is wired through FutureCallbackRunner with
                        // InlineExecutor.INSTANCE, so it fires on completion of either the sent
                        // command or the prebuilt failure result.
                        future.addListener(new FutureCallbackRunner(future, callback, 0), executor);
                    }
                    return;
                }
            case 7:
                {
                    KeyEventDispatcher dispatcher = (KeyEventDispatcher) this.first;
                    ControllerRecord controller = (ControllerRecord) this.second;
                    KeyEvent event = (KeyEvent) this.third;
                    SessionCore core = (SessionCore) dispatcher.session;
                    // Keys go directly to the session when it can handle this controller.
                    // Otherwise command 1 is sent through the session player for the controller's
                    // remote user.
                    if (core.canHandleDirectly(controller)) {
                        core.dispatchKey(event, false, false);
                    } else {
                        SessionPlayer player = core.sessionPlayer;
                        RemoteUser user = controller.remoteUser;
                        player.dispatchCommand(1, new PlayerCommand(player, 0), user, true);
                    }
                    // The pending event is cleared after either path, so a new key event can be
                    // held afterwards.
                    dispatcher.pendingEvent = null;
                    return;
                }
            case 8:
                {
                    SessionCore core = (SessionCore) this.first;
                    ControllerCallback callback = (ControllerCallback) this.third;
                    // Callbacks aimed at a released session are dropped.
                    if (!core.isReleased()) {
                        CallbackTarget target = core.callbackTarget;
                        CallbackDispatcher.dispatch(target, callback);
                    }
                    return;
                }
            // DispatchTask type 4 posts this after taking the pending Result for a cached item.
            case 9:
                ((PlaybackService) this.first).play((MediaItem) this.second, (Result) this.third, 0L);
                return;
            case 10:
                VideoSurfaceBinder.attach((VideoSurfaceBinder) this.first, (SurfaceView) this.second, (SurfaceCallback) this.third);
                return;
            case 11:
                {
                    ProxySettingsDialog dialog = (ProxySettingsDialog) this.first;
                    ProxyNode node = (ProxyNode) this.second;
                    ArrayList nodes = (ArrayList) this.third;
                    // Logger.dismiss runs first, before either outcome is shown.
                    Logger.dismiss();
                    // A non-null node turns the switch on and shows a string resource formatted
                    // with the node's name.
                    if (node != null) {
                        ((SwitchMaterial) dialog.binding.proxySwitch).setChecked(true);
                        Object[] args = {node.getName()};
                        Logger.show(dialog.hostContext().getString(2131952196, args));
                    } else {
                        // With no node, the switch is turned off if it was on. The error dialog
                        // then shows the node list size and either ProxyConfig's lastError or,
                        // when that is empty, a fixed fallback text.
                        if (((SwitchMaterial) dialog.binding.proxySwitch).isChecked()) {
                            ((SwitchMaterial) dialog.binding.proxySwitch).setChecked(false);
                        }
                        String lastError = ProxyConfig.instance.lastError;
                        String reason = TextUtils.isEmpty(lastError)
                                ? "\u8282\u70b9\u8fde\u63a5\u6d4b\u8bd5\u5931\u8d25\uff0c\u672a\u542f\u7528\u4ee3\u7406"
                                : lastError;
                        dialog.showError("\u4ee3\u7406\u4e0d\u53ef\u7528",
                                "\u5df2\u89e3\u6790" + nodes.size()
                                + "\u4e2a\u8282\u70b9\uff0c\u4f46\u8fde\u63a5\u6d4b\u8bd5\u5931\u8d25\n\n" + reason);
                    }
                    // The status refresh, the optional change callback and the node list update
                    // run in both cases, in that order.
                    dialog.refreshStatus();
                    ProxyChangeCallback callback = dialog.onProxyChanged;
                    if (callback != null) {
                        callback.run();
                    }
                    dialog.showNodes(nodes);
                    return;
                }
            case 12:
                {
                    EmojiFontLoader fontLoader = (EmojiFontLoader) this.first;
                    com.bumptech.glide.f_2 callback = (com.bumptech.glide.f_2) this.second;
                    ThreadPoolExecutor executor = (ThreadPoolExecutor) this.third;
                    try {
                        FontProviderConfig config = com.bumptech.glide.FontCallback.findEmojiFontProvider(fontLoader.context);
                        // A missing provider is thrown so that the catch below reports it like any
                        // other failure.
                        if (config == null) {
                            throw new RuntimeException("EmojiCompat font provider not available on this device.");
                        }
                        FontRequestLoader requestLoader = (FontRequestLoader) (MetadataLoader) config.loader;
                        // The executor is assigned under the loader's lock before load is called.
                        synchronized (requestLoader.lock) {
                            requestLoader.executor = executor;
                        }
                        ((MetadataLoader) config.loader).load(new LoadCallbackAdapter(callback, executor));
                    } catch (Throwable e) {
                        // Any failure, including the missing provider, goes to onLoadFailed, and
                        // the executor passed in is shut down.
                        callback.onLoadFailed(e);
                        executor.shutdown();
                    }
                    return;
                }
            case 13:
                {
                    ProxyManager manager = (ProxyManager) this.first;
                    ProxyNode node = (ProxyNode) this.second;
                    CountDownLatch latch = (CountDownLatch) this.third;
                    AtomicInteger testedCount = manager.progress;
                    try {
                        // A failed measurement stores -1 as the latency.
                        node.latency = ProxyManager.measureLatency(node);
                    } catch (Exception e) {
                        node.latency = -1L;
                    } finally {
                        // The latch count-down and progress update run for every node, success or
                        // failure, so a thread awaiting the latch is not held up by a failing
                        // node.
                        latch.countDown();
                        testedCount.incrementAndGet();
                        manager.updateProgress();
                    }
                    return;
                }
            case 14:
                {
                    ContainerEffects effects = (ContainerEffects) this.first;
                    View view = (View) this.second;
                    CompletionSignal animationInfo = (AnimationInfo) this.third;
                    // The view transition is ended before the animation is signalled complete.
                    effects.container.endViewTransition(view);
                    animationInfo.complete();
                    return;
                }
            // Delivers the incoming message's sequence and state variable values to the
            // subscription held in second.
            case 15:
                ((RemoteGENASubscription) this.second).receive(((IncomingEventRequestMessage) this.third).getSequence(), ((IncomingEventRequestMessage) this.third).getStateVariableValues());
                return;
            case 16:
                {
                    CallbackFuture input = (CallbackFuture) this.first;
                    AbstractTaskFuture output = (TaskFuture) this.second;
                    AsyncTransform transform = (AsyncTransform) this.third;
                    Object value;
                    try {
                        value = com.bumptech.glide.f_2.getDone(input);
                    } catch (CancellationException e) {
                        output.cancel(false);
                        return;
                    } catch (ExecutionException e) {
                        Throwable cause = e.getCause();
                        output.setException(cause != null ? cause : e);
                        return;
                    } catch (RuntimeException | Error e) {
                        output.setException(e);
                        return;
                    }
                    try {
                        // The output follows the future that apply returns; if apply throws, the
                        // output fails with that exception instead.
                        output.setFuture(transform.apply(value));
                    } catch (Throwable e) {
                        output.setException(e);
                    }
                    return;
                }
            case 17:
                {
                    TaskFuture future = (TaskFuture) this.first;
                    PendingAction action = (PendingAction) this.second;
                    SessionResult result = (SessionResult) this.third;
                    try {
                        // An already cancelled future is skipped. Otherwise the action runs first
                        // and the future is then set to the result; if the action throws, the
                        // future fails instead.
                        if (!(future.value instanceof CancelledState)) {
                            action.run();
                            future.set(result);
                        }
                    } catch (Throwable e) {
                        future.setException(e);
                    }
                    return;
                }
            case 18:
                {
                    PlayerInternals internals = (PlayerInternals) this.first;
                    FrozenListBuilder builder = (FrozenListBuilder) this.second;
                    PeriodId readingPeriod = (PeriodId) this.third;
                    AnalyticsHub analytics = internals.analytics;
                    // The built queue is copied into the tracker, replacing the previous queue.
                    ArrayFrozenList queue = builder.build();
                    PeriodQueueTracker tracker = analytics.queueTracker;
                    PlayerHandle player = analytics.player;
                    tracker.queue = FrozenList.copyOf(queue);
                    // An empty queue leaves playingPeriod and readingPeriod as they were. For a
                    // queue [A, B] with reading period B, playing becomes A and reading becomes B.
                    if (!queue.isEmpty()) {
                        tracker.playingPeriod = (PeriodId) queue.get(0);
                        tracker.readingPeriod = readingPeriod;
                    }
                    // currentPeriod is computed only when unset, from the player, the new queue,
                    // the playing period and the tracker's period.
                    if ((PeriodId) tracker.currentPeriod == null) {
                        tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(player, (FrozenList) tracker.queue, (PeriodId) tracker.playingPeriod, (Timeline.Period) tracker.period);
                    }
                    // The timeline update runs last, so it sees the new queue and periods.
                    tracker.updateTimeline(player.getCurrentTimeline());
                    return;
                }
            case 19:
                {
                    PlayerEventForwarder forwarder = (PlayerEventForwarder) this.first;
                    // The pair holds the window index in first and the period id in second, the
                    // same layout DispatchTask's default branch uses for counts.
                    Pair pair = (Pair) this.second;
                    Payload data = (Payload) this.third;
                    ((AnalyticsHub) forwarder.owner.collector).onDataReceived((Integer) pair.first, (PeriodId) pair.second, data);
                    return;
                }
            case 20:
                {
                    PlayerEventForwarder forwarder = (PlayerEventForwarder) this.first;
                    Pair pair = (Pair) this.second;
                    Exception error = (Exception) this.third;
                    ((AnalyticsHub) forwarder.owner.collector).onError((Integer) pair.first, (PeriodId) pair.second, error);
                    return;
                }
            default:
                {
                    AudioTrack track = (AudioTrack) this.first;
                    Handler handler = (Handler) this.second;
                    ReleaseListener listener = (ReleaseListener) this.third;
                    // flush and release run on the thread running this task, and the finally block
                    // runs even if either throws.
                    try {
                        track.flush();
                        track.release();
                    } finally {
                        // The listener is posted only while the handler's looper thread is alive,
                        // because a dead looper would never run it.
                        if (handler.getLooper().getThread().isAlive()) {
                            handler.post(new IndexedTask(listener, 10));
                        }
                        // the shared release executor is shut down once the last pending release ends
                        synchronized (AudioOutput.releaseLock) {
                            // The decrement happens under releaseLock. The release that brings the
                            // count to zero shuts down the executor and clears the field to null.
                            if (--AudioOutput.pendingReleaseCount == 0) {
                                ExecutorService executor = AudioOutput.releaseExecutor;
                                executor.shutdown();
                                AudioOutput.releaseExecutor = null;
                            }
                        }
                    }
                    return;
                }
        }
    }
}
