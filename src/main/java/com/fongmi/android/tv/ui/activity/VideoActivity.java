package com.fongmi.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.Player;

import com.fongmi.android.tv.bean.Flag;
import com.fongmi.android.tv.bean.Parse;
import com.fongmi.android.tv.ui.adapter.ParseListener;

/**
 * The player screen. It keeps the clip points the clip dialog sets; playing itself comes with
 * the screen's own issue.
 */
public abstract class VideoActivity extends AppCompatActivity implements ParseListener {

    /** Flags of the video screen the mappers read. */
    public static int FLAG;

    public final Players players = new Players();
    public long clipStart;
    public long clipEnd;
    /** While true the screen picks flags and results by itself. */
    public boolean autoMode = true;

    public static void start(Activity activity, String key, String id, String name, String pic) {
        start(activity, key, id, name, pic, null, false);
    }

    public static void start(Activity activity, String key, String id, String name, String pic, String mark, boolean collect) {
        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("key", key).putExtra("id", id).putExtra("name", name).putExtra("pic", pic).putExtra("mark", mark).putExtra("collect", collect);
        activity.startActivity(intent);
    }

    public void setClipStart(long clipStart) {
        this.clipStart = clipStart;
    }

    public void setClipEnd(long clipEnd) {
        this.clipEnd = clipEnd;
    }

    public abstract void setFlag(Flag flag);

    public abstract void setVod(Object vod);

    @Override
    public abstract void onParseClick(Parse item);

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
