/*
 * Runs one of several deferred actions chosen by type, reading target, index and payload with a
 * meaning fixed by that type. The branches deliver listener counts, add danmaku text, record MPV
 * errors and send session results back over a binder. Others resume pending playback, run a
 * search, notify adapter items, broadcast listener events, load config and forward counts to
 * analytics. Callers build a task with the matching type and then post or run it. Every branch
 * casts the fields to the types it expects, so a type code paired with the wrong objects throws
 * ClassCastException when run.
 */
package app.events;

import session.SessionResult;
import app.session.DanmakuBridge;
import app.session.RemoteControllerImpl;
import app.session.SearchResultTask;
import session.SessionBinder;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import androidx.media3.ui.danmaku.DanmakuView;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.bean.Config;
import com.fongmi.android.tv.bean.Result;
import com.fongmi.android.tv.service.PlaybackService;

import java.io.InterruptedIOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import app.adapter.AdapterProxy;
import app.analytics.AnalyticsHub;
import app.api.SearchApi;
import app.cache.MediaCache;
import com.google.common.base.Preconditions;
import app.concurrent.CallbackFuture;
import app.config.ConfigCallbackTask;
import app.config.ConfigLoader;
import app.config.TextUtil;
import app.danmaku.DanmakuController;
import app.danmaku.DanmakuItem;
import app.callback.Callback;
import app.engine.PlayerEventForwarder;
import app.fragment.FragmentTask;
import androidx.media3.common.MediaItem;
import app.media.MpvPlayer;
import app.server.LocalServer;
import source.PeriodId;
import app.storage.FileStore;
import app.tasks.IndexedTask;
import app.ui.player.DanmakuHost;
import app.ui.search.SearchPage;
import app.util.ListenerEntry;
import util.ListenerEvent;
import app.util.LogUtil;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run; 0 through 8 have their own cases, and any other value falls to
     * the analytics forwarding branch.
     */
    public final int type;
    public final Object target;
    /**
     * Its meaning depends on type: a count for 0 and the default branch, an error code for 2, a
     * request sequence for 3, a flag for 7 and a load generation token for 8.
     */
    public final int index;
    public final Object payload;

    /**
     * Builds a type 2 task; when run, it stores code and message on the player.
     */
    public DispatchTask(MpvPlayer target, int code, int category, String message) {
        type = 2;
        this.target = target;
        index = code;
        payload = message;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                {
                    // The index is passed as the count, along with the set's window index and
                    // period id.
                    ListenerSet listenerSet = (ListenerSet) this.target;
                    ((EventListener) this.payload).onCountChanged(listenerSet.windowIndex, listenerSet.mediaPeriodId, this.index);
                    return;
                }
            case 1:
                {
                    DanmakuBridge bridge = (DanmakuBridge) this.target;
                    String text = (String) this.payload;
                    DanmakuController controller = ((DanmakuHost) bridge.host).danmakuController;
                    // The text is dropped silently unless both the controller and its view exist.
                    if (controller != null) {
                        DanmakuItem item = new DanmakuItem(text, 0L, 1, this.index, 0.0F);
                        DanmakuView view = controller.view;
                        if (view != null) {
                            view.addItem(item);
                        }
                    }
                    return;
                }
            case 2:
                {
                    MpvPlayer player = (MpvPlayer) this.target;
                    int code = this.index;
                    String message = (String) this.payload;
                    // A released player is left untouched, so errors that arrive after release are
                    // ignored.
                    if (!player.released) {
                        player.errorCode = code;
                        player.errorMessage = message;
                        // Only code 4 with a non-empty message also sets lastError; for example
                        // code 4 with "timeout" gives "MPV: timeout".
                        if (code == 4 && !TextUtils.isEmpty(message)) {
                            player.lastError = TextUtil.concat("MPV: ", message);
                        }
                    }
                    return;
                }
            case 3:
                {
                    RemoteControllerImpl controller = (RemoteControllerImpl) this.target;
                    Future future = (CallbackFuture) this.payload;
                    int sequence = this.index;
                    SessionResult result;
                    // Cancellation maps to SessionResult(1), and failure or interruption to
                    // SessionResult(-1), so there is always a result for this sequence.
                    try {
                        // get waits until the future finishes, blocking whichever thread runs this
                        // task.
                        result = (SessionResult) future.get();
                        // A null result throws NullPointerException, which none of the handlers
                        // below catch.
                        Preconditions.checkNotNull(result, "SessionResult must not be null");
                    } catch (CancellationException e) {
                        LogUtil.warn("MCImplBase", "Session operation cancelled", e);
                        result = new SessionResult(1);
                    } catch (ExecutionException | InterruptedException e) {
                        LogUtil.warn("MCImplBase", "Session operation failed", e);
                        result = new SessionResult(-1);
                    }
                    SessionBinder binder = controller.sessionBinder;
                    // With no binder the result is dropped, and a RemoteException while sending is
                    // only logged.
                    if (binder != null) {
                        try {
                            binder.sendResult(controller.stubToken, sequence, result.toBundle());
                        } catch (RemoteException e) {
                            LogUtil.error("MCImplBase", "Error in sending");
                        }
                    }
                    return;
                }
            case 4:
                {
                    PlaybackService service = (PlaybackService) this.target;
                    MediaItem item = (MediaItem) this.payload;
                    try {
                        MediaItem entry = MediaCache.find(this.index, item.mediaId);
                        // Only entries with a localConfiguration go on. Removing the pending
                        // Result by mediaId consumes it, so a second run for the same id finds
                        // nothing to play.
                        if (entry != null && entry.localConfiguration != null) {
                            String id = entry.mediaId;
                            Result result = (Result) MediaCache.pending.remove(id);
                            // Playback is handed to RunnableTask type 9 through App.post, and only
                            // while the service reports it is running.
                            if (result != null && PlaybackService.isRunning) {
                                App.post(new RunnableTask(9, service, entry, result));
                            }
                        }
                    } catch (Exception e) {
                        // lookup failures are ignored
                    }
                    return;
                }
            case 5:
                {
                    SearchPage page = (SearchPage) this.target;
                    String keyword = (String) this.payload;
                    List list;
                    boolean success;
                    try {
                        // A failed search still posts a result, marked unsuccessful with an empty
                        // list, so the page always hears back for this keyword.
                        list = SearchApi.search(this.index, keyword);
                        success = true;
                    } catch (Exception e) {
                        list = Collections.EMPTY_LIST;
                        success = false;
                    }
                    // The outcome reaches the page through App.post, not on the thread that ran
                    // the search.
                    App.post(new SearchResultTask(page, keyword, success, list, this.index));
                    return;
                }
            // Forwards index and payload unchanged to the delegate's notifyItem.
            case 6:
                ((AdapterProxy) this.target).delegate.notifyItem(this.index, this.payload);
                return;
            case 7:
                {
                    CopyOnWriteArraySet entries = (CopyOnWriteArraySet) this.target;
                    int flag = this.index;
                    ListenerEvent event = (ListenerEvent) this.payload;
                    // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners that add or
                    // remove entries during invoke do not disturb this loop.
                    for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) entries) {
                        if (!entry.released) {
                            // Released entries are skipped. A flag of -1 records nothing, and any
                            // other value is added to the entry's flags before it is marked and
                            // invoked.
                            if (flag != -1) {
                                entry.flags.add(flag);
                            }
                            entry.needsNotify = true;
                            event.invoke(entry.listener);
                        }
                    }
                    return;
                }
            case 8:
                {
                    ConfigLoader loader = (ConfigLoader) this.target;
                    int token = this.index;
                    Callback callback = (Callback) this.payload;
                    Config config = loader.config;
                    try {
                        // The local server is started and the fetched content is written to the
                        // cache file before parse runs on the captured config.
                        LocalServer.shared.ensureStarted();
                        String content = loader.fetchContent();
                        FileStore.write(FileStore.cacheFile(), content);
                        loader.parse(config);
                        // a newer load has started; its result wins
                        if (loader.generation.get() == token) {
                            // update runs only if the captured config still equals the loader's
                            // current one; the posts that follow happen either way for the current
                            // generation.
                            if (config.equals(loader.config)) {
                                config.update();
                            }
                            App.post(new IndexedTask(config, 3));
                            App.post(new ConfigCallbackTask(0, callback));
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // A "Canceled" message, an InterruptedException, or an
                        // InterruptedIOException (direct or as the cause) counts as a cancelled
                        // load, and such loads report nothing.
                        boolean interrupted = "Canceled".equals(e.getMessage()) || e instanceof InterruptedException
                                || e instanceof InterruptedIOException || e.getCause() instanceof InterruptedIOException;
                        if (!interrupted && loader.generation.get() == token) {
                            // With no URL configured, the callback gets a ConfigCallbackTask with
                            // code 1; otherwise a FragmentTask carries the exception.
                            if (TextUtils.isEmpty(config.getUrl())) {
                                App.post(new ConfigCallbackTask(1, callback));
                            } else {
                                App.post(new FragmentTask(callback, e, 14));
                            }
                        }
                    } finally {
                        // finish runs only for the current generation, after success or failure,
                        // so a stale load cannot end a newer one.
                        if (loader.generation.get() == token) {
                            loader.finish();
                        }
                    }
                    return;
                }
            default:
                {
                    PlayerEventForwarder forwarder = (PlayerEventForwarder) this.target;
                    // The pair holds the window index in first and the period id in second; index
                    // is passed as the count.
                    Pair pair = (Pair) this.payload;
                    ((AnalyticsHub) forwarder.owner.collector).onCountChanged((Integer) pair.first, (PeriodId) pair.second, this.index);
                    return;
                }
        }
    }

    /**
     * General constructor with index before payload.
     */
    public DispatchTask(Object target, int index, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    /**
     * Same fields with payload before index; ListenerSet uses this form for type 0, with the count
     * as index.
     */
    public DispatchTask(Object target, Object payload, int index, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.index = index;
    }
}
