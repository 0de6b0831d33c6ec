/*
 * Runs one of two unrelated callbacks by kind. Kind 0 applies an mpv boolean property change to an
 * MpvPlayer and notifies its listeners unless it is released. Any other kind treats target as a
 * WordCallback and fills its search dialog's word list from text parsed by Word.objectFrom.
 */
package app.media;

import androidx.media3.common.Player;

import com.bumptech.glide.d_2;
import com.fongmi.android.tv.bean.Word;
import com.google.android.material.textfield.TextInputEditText;

import fragments.SearchDialog;
import search.WordCallback;

public final class PlayerEventTask implements Runnable {
    public final int kind;
    public final Object target;
    public final String text;
    public final boolean flag;

    public PlayerEventTask(int kind, Object target, String text, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.text = text;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MpvPlayer player = (MpvPlayer) target;
                if (player.released) return;
                // pause true means not playing, so playing is set to the inverse of flag.
                if ("pause".equals(text)) player.playing = !flag;
                if ("eof-reached".equals(text) && flag) {
                    player.playbackState = Player.STATE_ENDED;
                    player.loading = false;
                }
                if ("paused-for-cache".equals(text)) {
                    if (flag) {
                        player.playbackState = Player.STATE_BUFFERING;
                        player.loading = true;
                    } else if (player.playbackState == Player.STATE_BUFFERING) {
                        player.playbackState = Player.STATE_READY;
                        player.loading = false;
                    }
                }
                player.notifyStateChanged();
                break;
            }
            default: {
                SearchDialog searchFragment = ((WordCallback) target).fragment;
                boolean hotIcon = flag;
                // With flag false the list is filled only while the keyword field holds non-blank
                // text, so results arriving after the field was cleared are dropped.
                if (hotIcon || !((TextInputEditText) searchFragment.binding.keyword).getText().toString().trim().isEmpty()) {
                    searchFragment.wordAdapter.setItems(Word.objectFrom(text).getData(), new event.AppEvent(4));
                    if (hotIcon) {
                        d_2.put(text, "hot");
                    }
                }
                break;
            }
        }
    }
}
