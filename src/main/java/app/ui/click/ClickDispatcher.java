package app.ui.click;

import action.ActionCallback;

import alert.AlertBox;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.view.HostBridge;

import bind.BoundCallback;
import bind.BoundHolder;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.fongmi.android.tv.bean.Config;
import com.fongmi.android.tv.bean.Device;
import com.fongmi.android.tv.bean.EpgData;
import com.fongmi.android.tv.bean.Episode;
import com.fongmi.android.tv.bean.Flag;
import com.fongmi.android.tv.bean.History;
import com.fongmi.android.tv.bean.Keep;
import com.fongmi.android.tv.bean.Live;
import com.fongmi.android.tv.bean.Parse;
import com.fongmi.android.tv.bean.Result;
import com.fongmi.android.tv.bean.Site;
import com.fongmi.android.tv.bean.Value;
import com.fongmi.android.tv.bean.Vod;
import com.fongmi.android.tv.bean.Word;
import com.fongmi.android.tv.ui.activity.FileActivity;
import com.fongmi.android.tv.ui.activity.FolderActivity;
import com.fongmi.android.tv.ui.activity.HistoryActivity;
import com.fongmi.android.tv.ui.activity.HotDetailActivity;
import com.fongmi.android.tv.ui.activity.KeepActivity;
import com.fongmi.android.tv.ui.activity.LiveActivity;
import com.fongmi.android.tv.ui.activity.LocalFileActivity;
import com.fongmi.android.tv.ui.activity.SearchActivity;
import com.fongmi.android.tv.ui.activity.VideoActivity;
import com.fongmi.android.tv.ui.adapter.HistoryAdapter;
import com.fongmi.android.tv.ui.adapter.ItemAdapter;
import com.fongmi.android.tv.ui.adapter.KeepAdapter;
import com.fongmi.android.tv.ui.adapter.LiveAdapter;
import com.fongmi.android.tv.ui.adapter.ParseAdapter;
import com.fongmi.android.tv.ui.adapter.ParseListener;
import com.fongmi.android.tv.ui.adapter.SimpleAdapter;
import com.fongmi.android.tv.ui.adapter.SiteAdapter;
import com.fongmi.android.tv.ui.adapter.ValueAdapter;
import com.fongmi.android.tv.ui.adapter.VideoAdapter;
import com.fongmi.android.tv.ui.adapter.WordAdapter;
import com.fongmi.android.tv.utils.Updater;
import com.google.android.material.textfield.TextInputEditText;

import crash.CrashHandler;

import dialogs.DeviceDialog;
import dialogs.LiveDialog;
import dialogs.SiteDialog;

import event.ChangeEvent;

import fragments.FilePickFragment;
import fragments.FolderFragment;
import fragments.SearchDialog;
import fragments.SiteFragment;
import fragments.VodFragment;

import hot.HotItem;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import listener.SiteListener;

import page.Page;
import page.PageHost;

import presenter.EpisodeGridPresenter;
import presenter.EpisodePresenter;
import presenter.VodPresenter;

import recovery.CrashConfig;

import setting.ConfigManager;

import task.ValueConsumer;

/**
 * Single click listener shared by many screens: mode picks the action, and target and argument
 * must hold the types that case casts them to, or the click throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int mode;
    public final Object argument;
    public final Object target;

    public ClickDispatcher(Object target, Object argument, int type) {
        this.mode = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View view) {
        final int i = mode;

        Object id = this.argument;
        Object key = this.target;

        // Modes 0 to 24 each have their own case; any other value falls to the word-suggestion
        // branch.
        switch (i) {
            case 0:
                DefaultErrorActivity activity = (DefaultErrorActivity) key;
                CrashConfig eventActivityParameters = (CrashConfig) id;
                activity.getClass();
                // Restarts the app through the crash handler with the given crash configuration.
                CrashHandler.restart(activity, eventActivityParameters);
                break;

            case 1:
                BoundHolder holder = (BoundHolder) key;
                HotItem event = (HotItem) id;
                HotDetailActivity activityHotDetail = (HotDetailActivity) holder.owner;
                String id1 = event.id;
                HashMap map = HotDetailActivity.CACHE;
                activityHotDetail.loadItem(id1);
                break;

            case 2:
                FilePickFragment l = (FilePickFragment) key;
                ((AlertBox) id).dismiss();
                PageHost parentActivity = l.host;

                HostBridge fileSaveLauncher = new HostBridge(parentActivity);

                // The broad fallbacks let files with any MIME type be chosen.
                String[] types = {"text/*", "application/octet-stream", "*/*"};

                fileSaveLauncher.pickFile(types);
                break;

            case 3:
                BoundHolder a = (BoundHolder) key;
                Vod vod = (Vod) id;
                SearchActivity.start(((VodFragment) a.owner).requireActivity(), vod.getName());
                break;

            case 4:
                BoundHolder l2 = (BoundHolder) key;
                History history = (History) id;
                VideoActivity.start(((VodFragment) l2.owner).requireActivity(), history.getSiteKey(), history.getVodId(), history.getVodName(), history.getVodPic());
                break;

            case 5:
                EpisodePresenter a3 = (EpisodePresenter) key;
                a3.callback.onItemClick((Episode) id);
                break;

            case 6:
                EpisodeGridPresenter zhiguAction = (EpisodeGridPresenter) key;
                zhiguAction.callback.onItemClick((Episode) id);
                break;

            case 7:
                EpisodePresenter a5 = (EpisodePresenter) key;
                a5.callback.onItemClick((Episode) id);
                break;

            case 8:
                VodPresenter presenter = (VodPresenter) key;
                Vod vod5 = (Vod) id;
                presenter.callback.onItemClick(vod5);
                break;

            case 9:
                VodPresenter listener = (VodPresenter) key;
                Vod vod6 = (Vod) id;
                listener.callback.onItemClick(vod6);
                break;

            case 10:
                VodPresenter presenter2 = (VodPresenter) key;
                Vod vod7 = (Vod) id;
                presenter2.callback.onItemClick(vod7);
                break;

            case 11:
                ItemAdapter itemAdapter = (ItemAdapter) key;
                Device device = (Device) id;
                ((DeviceDialog) itemAdapter.owner).onDeviceClick(device);
                break;

            case 12:
                SimpleAdapter holder9 = (SimpleAdapter) key;
                EpgData data9 = (EpgData) id;
                // Programmes that have not started yet are ignored; only current or past entries
                // play.
                if (data9.isFuture()) {
                    break;
                } else {
                    ((LiveActivity) holder9.owner).playEpg(data9);
                    break;
                }

            case 13:
                SimpleAdapter holder10 = (SimpleAdapter) key;
                File file = (File) id;
                FileActivity activity11 = (FileActivity) holder10.owner;
                activity11.getClass();
                // A directory is opened in place; a plain file ends the activity with RESULT_OK
                // (-1) and its file URI.
                if (file.isDirectory()) {
                    activity11.openFolder(file);
                } else {
                    activity11.setResult(-1, new Intent().setData(Uri.fromFile(file)));
                    activity11.finish();
                }
                break;

            case 14:
                VideoAdapter album = (VideoAdapter) key;
                Flag flag = (Flag) id;
                album.activity.setFlag(flag);
                break;

            case 15:
                HistoryAdapter holder11 = (HistoryAdapter) key;
                History history12 = (History) id;
                HistoryActivity activity12 = holder11.activity;
                // In delete mode a tap removes the record and notifies listeners; otherwise it
                // opens the video.
                if (holder11.deleteMode) {
                    activity12.adapter.remove(history12.delete(), new ActionCallback(activity12, 21));
                    ChangeEvent.history();
                    Updater.post(null);
                } else {
                    activity12.getClass();
                    VideoActivity.start(activity12, history12.getSiteKey(), history12.getVodId(), history12.getVodName(), history12.getVodPic());
                }
                break;

            case 16:
                KeepAdapter holder13 = (KeepAdapter) key;
                Keep keep13 = (Keep) id;
                KeepActivity activity13 = holder13.activity;
                if (holder13.deleteMode) {
                    activity13.adapter.remove(keep13.delete(), new BoundCallback(activity13, 1));
                    ChangeEvent.keep();
                } else {
                    activity13.getClass();
                    Config config = Config.find(keep13.getCid());
                    // With no saved config for the item's cid, the app falls back to a search by
                    // name; a different cid loads that config first, and the matching cid opens
                    // the video directly.
                    if (config == null) {
                        SearchActivity.start(activity13, keep13.getVodName());
                    } else if (keep13.getCid() != ConfigManager.getCid()) {
                        ConfigManager.load(config, new app.task.ActionCallback(activity13, keep13, 1));
                    } else {
                        VideoActivity.start(activity13, keep13.getSiteKey(), keep13.getVodId(), keep13.getVodName(), keep13.getVodPic());
                    }
                }
                break;

            case 17:
                LiveAdapter liveAdapter = (LiveAdapter) key;
                Live live = (Live) id;
                LiveDialog t2 = (LiveDialog) liveAdapter.dialog;
                t2.callback.select(live);
                // The dialog is closed after the channel has been handed to the callback.
                t2.dismiss();
                break;

            case 18:
                SimpleAdapter siteAdapter = (SimpleAdapter) key;
                Site site = (Site) id;
                Activity owner = ((SiteFragment) siteAdapter.owner).requireActivity();
                String key2 = site.getKey();
                int request_code = LocalFileActivity.REQUEST_CODE;
                Object obj = new Intent(owner, LocalFileActivity.class);
                ((Intent) obj).putExtra("key", key2);
                owner.startActivity((Intent) obj);
                break;

            case 19:
                ParseAdapter filterView = (ParseAdapter) key;
                Parse parse = (Parse) id;
                ((ParseListener) filterView.link.owner).onParseClick(parse);
                break;

            case 20:
                VideoAdapter cozyVodAdapter = (VideoAdapter) key;
                Vod tubeVod = (Vod) id;
                VideoActivity vodDetailActivity = cozyVodAdapter.activity;
                // Turning autoMode off first means the manual choice is not replaced by automatic
                // selection.
                vodDetailActivity.autoMode = false;
                vodDetailActivity.setVod(tubeVod);
                break;

            case 21:
                SimpleAdapter holder15 = (SimpleAdapter) key;
                String videoId = (String) id;
                SearchDialog bottomSheetDialog = (SearchDialog) holder15.owner;
                ((TextInputEditText) bottomSheetDialog.binding.keyword).setText(videoId);
                ((TextInputEditText) bottomSheetDialog.binding.keyword).setSelection(videoId.length());
                bottomSheetDialog.search();
                break;

            case 22:
                ItemAdapter a16 = (ItemAdapter) key;
                Vod item = (Vod) id;
                Page zhiguAction2 = (FolderFragment) a16.owner;
                zhiguAction2.getClass();
                // Folders open a folder listing; other items open the video page.
                if (item.isFolder()) {
                    FolderActivity.start(zhiguAction2.requireActivity(), item.getSiteKey(), Result.folder(item));
                } else {
                    VideoActivity.start(zhiguAction2.requireActivity(), item.getSiteKey(), item.getId(), item.getName(), item.getPic(), null, true);
                }
                break;

            case 23:
                SiteAdapter holder17 = (SiteAdapter) key;
                Site site17 = (Site) id;
                SiteDialog zhiguAction3 = holder17.dialog;
                SiteListener zhiguAction4 = zhiguAction3.listener;
                // The listener may be null; the dialog is closed either way.
                if (zhiguAction4 != null) {
                    zhiguAction4.onSiteClick(site17);
                }
                zhiguAction3.dismiss();
                break;

            case 24:
                ValueAdapter param1 = (ValueAdapter) key;
                Value param2 = (Value) id;
                List values = param1.items;
                Iterator iterator = values.iterator();

                // Each value is told about the selected one, then the list is redrawn and the
                // consumer is run only if the fragment's value is present.
                while (true) {
                    if (!iterator.hasNext()) {
                        param1.f(values.size());
                        Optional.ofNullable(param1.fragment.host().vodFragment()).ifPresent(new ValueConsumer(param1.key, param2));
                        return;
                    }

                    Value value = (Value) iterator.next();
                    value.setSelected(param2);
                }

            default:
                WordAdapter wordAdapter = (WordAdapter) key;
                Word.Data data = (Word.Data) id;
                SearchDialog fragment = wordAdapter.dialog;
                String title = data.getTitle();
                ((TextInputEditText) fragment.binding.keyword).setText(title);
                ((TextInputEditText) fragment.binding.keyword).setSelection(title.length());
                fragment.search();
                return;
        }
    }
}
