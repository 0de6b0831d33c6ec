/*
 * Handles clicks for many screens with a single View.OnClickListener, choosing the action by an
 * integer mode fixed at construction. The target and argument are held as plain Objects and cast
 * inside each branch, so whoever builds the listener must pair each mode with matching types, or
 * the click fails with a ClassCastException. Branches restart after a crash, open detail, search,
 * video, folder and file screens, pass episodes, vods, parses and devices to their owners'
 * handlers, delete history or favourite entries, and fill and run the search dialog. Modes 0 to 24
 * have their own cases, and every other value is treated as a word-suggestion click.
 */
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

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; there is no check on the value, and anything outside 0 to 24
     * runs the default branch.
     */
    public final int mode;
    public final Object argument;
    public final Object target;

    /**
     * The argument order is target, then argument, then mode, which differs from the field order
     * and is easy to swap by mistake.
     */
    public ClickDispatcher(Object target, Object argument, int type) {
        this.mode = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View view) {
        final int i = mode;

        // id is the clicked item and key is the object that owns the handler for it; each case
        // casts them to the types that mode expects.
        Object id = this.argument;
        Object key = this.target;

        switch (i) {
            case 0:
                DefaultErrorActivity activity = (DefaultErrorActivity) key;
                CrashConfig crashConfig = (CrashConfig) id;
                CrashHandler.restart(activity, crashConfig);
                break;

            case 1:
                BoundHolder holder = (BoundHolder) key;
                HotItem hotItem = (HotItem) id;
                HotDetailActivity hotDetailActivity = (HotDetailActivity) holder.owner;
                String itemId = hotItem.id;
                hotDetailActivity.loadItem(itemId);
                break;

            case 2:
                FilePickFragment filePicker = (FilePickFragment) key;
                ((AlertBox) id).dismiss();
                // The alert is dismissed first, then a HostBridge over the fragment's host
                // launches the system file picker.
                PageHost parentActivity = filePicker.host;

                HostBridge bridge = new HostBridge(parentActivity);

                String[] types = {"text/*", "application/octet-stream", "*/*"};

                bridge.pickFile(types);
                break;

            case 3:
                BoundHolder vodHolder = (BoundHolder) key;
                Vod vod = (Vod) id;
                SearchActivity.start(((VodFragment) vodHolder.owner).requireActivity(), vod.getName());
                break;

            case 4:
                BoundHolder historyHolder = (BoundHolder) key;
                History history = (History) id;
                VideoActivity.start(((VodFragment) historyHolder.owner).requireActivity(), history.getSiteKey(), history.getVodId(), history.getVodName(), history.getVodPic());
                break;

            case 5:
                EpisodePresenter episodePresenter = (EpisodePresenter) key;
                // Cases 5 and 7 run identical code, so either number works for an
                // EpisodePresenter; cases 8, 9 and 10 are likewise identical for a VodPresenter.
                episodePresenter.callback.onItemClick((Episode) id);
                break;

            case 6:
                EpisodeGridPresenter gridPresenter = (EpisodeGridPresenter) key;
                gridPresenter.callback.onItemClick((Episode) id);
                break;

            case 7:
                EpisodePresenter episodePresenter2 = (EpisodePresenter) key;
                episodePresenter2.callback.onItemClick((Episode) id);
                break;

            case 8:
                VodPresenter presenter = (VodPresenter) key;
                Vod vod5 = (Vod) id;
                presenter.callback.onItemClick(vod5);
                break;

            case 9:
                VodPresenter presenter3 = (VodPresenter) key;
                Vod vod6 = (Vod) id;
                presenter3.callback.onItemClick(vod6);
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
                // Programme entries in the future are ignored; only current or past entries are
                // played. The break sits in both paths, so the case never falls into the next one.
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
                // A directory is opened in place. A regular file ends the activity with RESULT_OK
                // and a file Uri built from the File as the result data.
                if (file.isDirectory()) {
                    activity11.openFolder(file);
                } else {
                    activity11.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
                    activity11.finish();
                }
                break;

            case 14:
                VideoAdapter flagAdapter = (VideoAdapter) key;
                Flag flag = (Flag) id;
                flagAdapter.activity.setFlag(flag);
                break;

            case 15:
                HistoryAdapter holder11 = (HistoryAdapter) key;
                History history12 = (History) id;
                HistoryActivity activity12 = holder11.activity;
                // In delete mode a tap removes the entry and announces a history change. Otherwise
                // the tap opens the video with the stored site key, id, name and picture.
                if (holder11.deleteMode) {
                    activity12.adapter.remove(history12.delete(), new ActionCallback(activity12, 21));
                    ChangeEvent.history();
                    Updater.post(null);
                } else {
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
                    // Three outcomes: with no config for the entry's id, the title is searched by
                    // name. With a config that is not the current one, that config is loaded and
                    // an ActionCallback holding the entry runs afterwards. With the current
                    // config, the video opens directly.
                    Config config = Config.find(keep13.getCid());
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
                LiveDialog liveDialog = (LiveDialog) liveAdapter.dialog;
                // The chosen Live goes to the dialog's callback before the dialog is dismissed.
                liveDialog.callback.select(live);
                liveDialog.dismiss();
                break;

            case 18:
                SimpleAdapter siteAdapter = (SimpleAdapter) key;
                Site site = (Site) id;
                Activity owner = ((SiteFragment) siteAdapter.owner).requireActivity();
                String key2 = site.getKey();
                // The site's key is passed to LocalFileActivity as the "key" extra, started from
                // the fragment's activity.
                Intent intent = new Intent(owner, LocalFileActivity.class);
                intent.putExtra("key", key2);
                owner.startActivity(intent);
                break;

            case 19:
                ParseAdapter parseAdapter = (ParseAdapter) key;
                Parse parse = (Parse) id;
                ((ParseListener) parseAdapter.link.owner).onParseClick(parse);
                break;

            case 20:
                VideoAdapter videoAdapter = (VideoAdapter) key;
                Vod selectedVod = (Vod) id;
                VideoActivity videoActivity = videoAdapter.activity;
                // autoMode is cleared before the new Vod is applied, so setVod runs with it
                // already off.
                videoActivity.autoMode = false;
                videoActivity.setVod(selectedVod);
                break;

            case 21:
                SimpleAdapter searchAdapter = (SimpleAdapter) key;
                String word = (String) id;
                SearchDialog searchDialog = (SearchDialog) searchAdapter.owner;
                searchDialog.binding.keyword.setText(word);
                // The cursor is placed after the inserted word, for example index 5 for a
                // five-character word, and then the search runs.
                searchDialog.binding.keyword.setSelection(word.length());
                searchDialog.search();
                break;

            case 22:
                ItemAdapter folderAdapter = (ItemAdapter) key;
                Vod item = (Vod) id;
                Page folderPage = (FolderFragment) folderAdapter.owner;
                // Folders open FolderActivity with a folder Result built from the item. Other
                // items open VideoActivity with the item's own site key, id, name and picture.
                if (item.isFolder()) {
                    FolderActivity.start(folderPage.requireActivity(), item.getSiteKey(), Result.folder(item));
                } else {
                    VideoActivity.start(folderPage.requireActivity(), item.getSiteKey(), item.getId(), item.getName(), item.getPic(), null, true);
                }
                break;

            case 23:
                SiteAdapter holder17 = (SiteAdapter) key;
                Site site17 = (Site) id;
                SiteDialog siteDialog = holder17.dialog;
                SiteListener siteListener = siteDialog.listener;
                // The listener may be null; the dialog is dismissed either way.
                if (siteListener != null) {
                    siteListener.onSiteClick(site17);
                }
                siteDialog.dismiss();
                break;

            case 24:
                ValueAdapter valueAdapter = (ValueAdapter) key;
                Value selected = (Value) id;
                List values = valueAdapter.items;
                Iterator iterator = values.iterator();

                // Every value, the tapped one included, is given the tapped value through
                // setSelected. All rows are then redrawn, and the host's vod fragment, if it has
                // one, receives a ValueConsumer carrying this adapter's key and the choice. The
                // loop exits only by return, so this case never reaches the default branch.
                while (true) {
                    if (!iterator.hasNext()) {
                        valueAdapter.notifyItemRangeChanged(0, values.size());
                        Optional.ofNullable(valueAdapter.fragment.host().vodFragment()).ifPresent(new ValueConsumer(valueAdapter.key, selected));
                        return;
                    }

                    Value value = (Value) iterator.next();
                    value.setSelected(selected);
                }

            default:
                // Reached for every mode not listed above. It fills the word adapter's search
                // dialog with the suggestion's title and searches, like case 21 but taking the
                // text from a Word.Data.
                WordAdapter wordAdapter = (WordAdapter) key;
                Word.Data data = (Word.Data) id;
                SearchDialog fragment = wordAdapter.dialog;
                String title = data.getTitle();
                fragment.binding.keyword.setText(title);
                fragment.binding.keyword.setSelection(title.length());
                fragment.search();
                return;
        }
    }
}
