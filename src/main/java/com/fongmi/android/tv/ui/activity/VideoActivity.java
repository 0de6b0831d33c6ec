package com.fongmi.android.tv.ui.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.Player;

/**
 * The player screen. It keeps the clip points the clip dialog sets; playing itself comes with
 * the screen's own issue.
 */
public abstract class VideoActivity extends AppCompatActivity {

    /** Flags of the video screen the mappers read. */
    public static int FLAG;

    public final Players players = new Players();
    public long clipStart;
    public long clipEnd;

    public void setClipStart(long clipStart) {
        this.clipStart = clipStart;
    }

    public void setClipEnd(long clipEnd) {
        this.clipEnd = clipEnd;
    }

    public abstract void updateClip(boolean apply);

    public abstract void reload();

    public abstract void showInfo();

    public abstract void toggle(boolean show);

    /** The screen's players; current is the one playing. */
    public static final class Players {
        public Holder current;
    }

    /** One player of the screen. */
    public static final class Holder {
        public Player player;

        public void seekTo(long position) {
            player.seekTo(position);
        }
    }
}
