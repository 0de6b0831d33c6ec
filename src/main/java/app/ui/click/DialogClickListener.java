/*
 * Handles dialog button presses with one DialogInterface.OnClickListener, choosing the action by
 * an integer mode and casting the single target to the type that mode needs. Actions include
 * copying crash details or a log to the clipboard, clearing history or favourites, handling a
 * player options menu, confirming several dialog types, saving an SMB or WebDAV server entry,
 * applying clip bounds to the playing video, and finishing an activity. Only mode 3 reads the
 * which argument; the other modes ignore which button was pressed.
 */
package app.ui.click;

import app.sched.InputUtil;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import app.ui.dialog.ServerConfigDialog;
import app.view.HostBridge;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.fongmi.android.tv.bean.History;
import com.fongmi.android.tv.bean.Keep;
import com.fongmi.android.tv.bean.Site;
import com.fongmi.android.tv.ui.activity.HistoryActivity;
import com.fongmi.android.tv.ui.activity.KeepActivity;
import com.fongmi.android.tv.ui.activity.VideoActivity;
import com.fongmi.android.tv.ui.adapter.HistoryAdapter;
import com.fongmi.android.tv.ui.adapter.KeepAdapter;
import com.fongmi.android.tv.utils.ResUtil;
import com.fongmi.android.tv.utils.TaskUtil;
import com.fongmi.android.tv.utils.Updater;
import com.google.android.material.slider.Slider;

import crash.CrashHandler;

import dialogs.ClipDialog;
import dialogs.ConfirmDialog;
import dialogs.LogDialog;
import dialogs.NoticeDialog;
import dialogs.PromptDialog;
import dialogs.QuestionDialog;

import event.ChangeEvent;

import host.ActivityRef;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import options.SwitchBinding;

import setting.ConfigManager;

import task.UrlTask;

import timing.TimeCheck;

import util.Logger;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    public DialogClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (mode) {
            case 0:
                DefaultErrorActivity activity = (DefaultErrorActivity) target;
                // The crash details are built from the activity's intent. They are copied, and the
                // toast is shown, only when the clipboard service is available.
                String details = CrashHandler.getErrorDetails(activity, activity.getIntent());

                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
                if (clipboard != null) {
                    ClipData data = ClipData.newPlainText(activity.getString(2131951698), details);
                    clipboard.setPrimaryClip(data);

                    Toast.makeText(activity, 2131951700, Toast.LENGTH_SHORT).show();
                }

                break;
            case 1:
                HistoryAdapter history = ((HistoryActivity) target).adapter;
                // The list is emptied and delete mode is turned off before the stored history for
                // the current config id is deleted, the change is announced and Updater is posted.
                history.setItems(null);
                history.setDeleteMode(false);

                History.delete(ConfigManager.getCid());
                ChangeEvent.history();
                Updater.post(null);
                break;
            case 2:
                KeepAdapter keep = ((KeepActivity) target).adapter;
                keep.setItems(null);
                // deleteMode is set on the field directly, so the redraw that a setter might
                // otherwise trigger is done here by hand, over whatever count remains after
                // clearing.
                keep.deleteMode = false;
                keep.notifyItemRangeChanged(0, keep.getItemCount());

                Keep.deleteAll();
                ChangeEvent.keep();
                break;
            case 3:
                SwitchBinding controller = (SwitchBinding) target;
                HostBridge bridge = controller.bridge;

                // The menu layout depends on simple. In simple mode, 0 reloads, 1 shows info and 2
                // toggles. In full mode, 0 and 1 call choose(false) and choose(true), and the same
                // three actions shift to 2, 3 and 4, with 5 fetching the selected URL.
                int offset = controller.simple ? 0 : 2;

                if (controller.simple || which != 0) {
                    if (controller.simple || which != 1) {
                        if (which == offset) {
                            ((VideoActivity) bridge.owner).reload();

                        } else if (which == offset + 1) {
                            ((VideoActivity) bridge.owner).showInfo();

                        } else if (which == offset + 2) {
                            ((VideoActivity) bridge.owner).toggle(true);

                        } else if (!controller.simple && which == offset + 3) {
                            ArrayList<String> danmakuUrls = controller.urls;
                            if (!controller.simple && !danmakuUrls.isEmpty()) {
                                // The pager index is capped at the last URL, for example pager
                                // item 4 with 3 URLs picks index 2.
                                int currentIndex = Math.min(controller.binding.pager.getCurrentItem(), danmakuUrls.size() - 1);
                                String selectedUrl = danmakuUrls.get(currentIndex);
                                Logger.show(controller.context.getString(2131952216));
                                TaskUtil.execute(new UrlTask(selectedUrl, 2));
                            }
                        }
                    } else {
                        controller.choose(true);
                    }
                } else {
                    controller.choose(false);
                }
                break;
            case 4:
                ((ConfirmDialog) target).onConfirm();
                break;
            case 5:
                ((PromptDialog) target).onConfirm();
                break;
            case 6:
                ((QuestionDialog) target).onConfirm();
                break;
            case 7:
                ServerConfigDialog serverDialog = (ServerConfigDialog) target;
                String name = InputUtil.getText(serverDialog.binding.nameInput);
                String url = InputUtil.getText(serverDialog.binding.hostInput);
                String port = InputUtil.getText(serverDialog.binding.portInput);
                String share = InputUtil.getText(serverDialog.binding.pathInput);
                String username = InputUtil.getText(serverDialog.binding.userInput);
                String password = InputUtil.getText(serverDialog.binding.passwordInput);


                // Name and host are required. Without them a message is shown and the method
                // returns without dismissing, so the dialog stays open for correction.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
                    Logger.show(ResUtil.getString(2131952073));
                    return;
                }


                StringBuilder extBuilder = new StringBuilder();
                if ("SMB".equalsIgnoreCase(serverDialog.protocol)) {
                    extBuilder.append("smb://");
                } else {
                    // For non-SMB protocols the https scheme is kept only if the typed host starts
                    // with it; anything else becomes http.
                    extBuilder.append(url.startsWith("https://") ? "https://" : "http://");
                }

                if (!TextUtils.isEmpty(username)) {
                    extBuilder.append(Uri.encode(username));
                    // A password is added only after a username; a password without a username is
                    // dropped.
                    if (!TextUtils.isEmpty(password)) extBuilder.append(":").append(Uri.encode(password));
                    extBuilder.append("@");
                }

                // Any scheme typed into the host field is stripped so it is not repeated after the
                // prefix chosen above.
                extBuilder.append(url.replace("smb://", "").replace("http://", "").replace("https://", ""));

                if (!TextUtils.isEmpty(port)) {
                    extBuilder.append(":").append(port);
                } else if ("SMB".equalsIgnoreCase(serverDialog.protocol)) {
                    extBuilder.append(":445");
                }

                if (!TextUtils.isEmpty(share)) {
                    if (!share.startsWith("/")) extBuilder.append("/");
                    extBuilder.append(share);
                }


                // An existing site is edited in place and keeps its key. A new site gets a key
                // made from "local_nas_" and the current time in milliseconds.
                Site site = (serverDialog.site != null) ? serverDialog.site : new Site();

                if (serverDialog.site == null) {
                    site.setKey("local_nas_" + System.currentTimeMillis());
                }

                site.setName(name);
                site.setType(3);
                // The site type is always 3, and the api string depends only on whether the
                // protocol is SMB.
                site.setApi("SMB".equalsIgnoreCase(serverDialog.protocol) ? "csp_Smb" : "csp_WebDav");
                site.setExt(extBuilder.toString());

                site.save();

// 如果有监听器，触发它
                if (serverDialog.helper != null) {
                    serverDialog.helper.owner.refresh();
                }

                serverDialog.dismiss();
                return;
            case 8:
                ((ClipboardManager) ((LogDialog) target).requireActivity().getSystemService("clipboard"))
                        .setPrimaryClip(ClipData.newPlainText("mihomo_log", com.fongmi.android.tv.proxy.LogStore.instance.buffer.toString()));
                Logger.show("日志已复制到剪贴板");
                return;
            case 9:
                ClipDialog videoClipInfoDialog = (ClipDialog) target;
                // Slider values are seconds and are cast to long before conversion, so fractions
                // are dropped: 12.7 becomes 12000 ms.
                long nClip = TimeUnit.SECONDS.toMillis((long) ((Slider) videoClipInfoDialog.binding.startSlider).getValue());
                long outClip = TimeUnit.SECONDS.toMillis((long) ((Slider) videoClipInfoDialog.binding.endSlider).getValue());
                VideoActivity videoActivity = (VideoActivity) videoClipInfoDialog.requireActivity();

                // store the clipping interval
                videoActivity.setClipStart(nClip);
                videoActivity.setClipEnd(outClip);

                // seek to the start position
                if (nClip > 0
                        && videoActivity.players.current.player.getCurrentPosition() < nClip
                        && TimeCheck.isSeekable(
                        videoActivity.players.current.player.getCurrentPosition(),
                        videoActivity.players.current.player.getDuration())) {
                    videoActivity.players.current.seekTo(nClip);
                }

                // Runs after both bounds are stored, so the update sees the new start and end.
                videoActivity.updateClip(true);
                return;
            case 10:
                ((NoticeDialog) target).onConfirm();
                return;
            default:
                ((ActivityRef) target).activity.finish();
                return;
        }
    }
}
