/*
 * Carries three jobs on one Runnable type: resolving an ISO path to a playlist for MpvPlayer,
 * delivering that result back, and reporting a proxy node test to ProxySettingsDialog. Kind 0 does
 * the blocking resolve and, from its finally block, always posts a kind 1 task to the player's
 * handler, so onIsoResolved runs on that handler's thread even after a failure. Kind 2 is built
 * only by the second constructor.
 */
package app.media;

import app.ui.dialog.ProxyChangeCallback;
import app.ui.dialog.ProxySettingsDialog;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.h_2;
import com.fongmi.android.tv.proxy.ProxyConfig;
import com.fongmi.android.tv.proxy.ProxyNode;
import com.google.android.material.switchmaterial.SwitchMaterial;

import iso.IsoResolver;

import util.Logger;

/**
 * Kind 0 resolves an ISO path for MpvPlayer. Kind 1 hands the result to MpvPlayer.onIsoResolved.
 * Kind 2 reports a proxy node test to ProxySettingsDialog.
 */
public final class ProxyTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    /**
     * A playback position for kinds 0 and 1, and the measured test delay for kind 2.
     */
    public final long position;
    public final boolean flag;

    /**
     * Used for kinds 0 and 1, where payload is the ISO path.
     */
    public ProxyTask(MpvPlayer target, String payload, long position, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.position = position;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
            MpvPlayer player = (MpvPlayer) target;
            String path = (String) payload;
            long pos = position;
            boolean autoPlay = flag;
            Handler handler = player.handler;
            try {
                String m3u8 = IsoResolver.resolve(path, h_2.requestHeaders(player.currentMedia));
                // A null or empty result leaves isoSource and isoResolved unchanged.
                if (!TextUtils.isEmpty(m3u8)) {
                    player.isoSource = path;
                    player.isoResolved = m3u8;
                }
            } catch (Exception e) {
                // A failure is only logged; the finally block still forwards the original path,
                // position and flag.
                Log.e("MpvSimplePlayer", "ISO resolution failed: " + e.getMessage(), e);
            } finally {
                // isoResolving is cleared before the kind 1 task is posted.
                player.isoResolving = false;
                handler.post(new ProxyTask(player, path, pos, autoPlay, 1));
            }
            break;
            case 1:
            MpvPlayer.onIsoResolved((MpvPlayer) target, (String) payload, position, flag);
            break;
            default:
                ProxySettingsDialog fragment = (ProxySettingsDialog) target;
                boolean success = flag;
                long delay = position;
                ProxyNode node = (ProxyNode) payload;
                // Logger.dismiss runs before either outcome is shown.
                Logger.dismiss();
                if (!success) {
                    String message = ProxyConfig.instance.lastError;
                    // The proxy's last error is preferred; only when it is empty is a fallback
                    // message built that includes the delay in ms.
                    if (TextUtils.isEmpty(message)) {
                        message = "延迟=" + delay + "ms\n节点连接测试失败，未应用代理";
                    }
                    fragment.showError("连接失败: " + node.getName(), message);
                    fragment.refreshStatus();
                    break;
                }
                ((SwitchMaterial) fragment.binding.proxySwitch).setChecked(true);
                fragment.refreshStatus();
                ProxyChangeCallback callback = fragment.onProxyChanged;
                if (callback != null) {
                    callback.run();
                }
                Logger.show(fragment.hostContext().getString(2131952196, new Object[]{node.getName()}));
                break;
        }
    }

    /**
     * Builds a kind 2 report; payload is the tested node and position is the delay.
     */
    public ProxyTask(ProxySettingsDialog target, boolean flag, long position, ProxyNode payload) {
        this.kind = 2;
        this.target = target;
        this.flag = flag;
        this.position = position;
        this.payload = payload;
    }
}
