package options;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import app.view.HostBridge;

import com.fongmi.android.tv.R;
import com.fongmi.android.tv.ui.activity.VideoActivity;

import java.util.ArrayList;

/**
 * The player's "more" list: its entries choose a player, reload, show info, toggle, and fetch the
 * danmaku of the page shown. simple leaves out the choices and the fetch.
 */
public class SwitchBinding {

    public HostBridge bridge;
    public boolean simple;
    public final ArrayList<String> urls = new ArrayList<>();
    public Pager binding;
    public Context context;

    /** External: hands the url playing to another app; otherwise lists the engines (R.array.select_player) to play on with. */
    public void choose(boolean external) {
        // bridge.owner must be a VideoActivity, or this cast throws ClassCastException.
        VideoActivity activity = (VideoActivity) bridge.owner;
        if (external) {
            // Nothing is sent while no media is loaded; with no app for video, startActivity
            // throws ActivityNotFoundException.
            if (activity.media != null) activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(activity.media.url), "video/*"));
            return;
        }
        // which is the row index in R.array.select_player and is passed straight to setEngineType,
        // so that array's order must match the engine numbers.
        new AlertDialog.Builder(activity).setItems(R.array.select_player, (dialog, which) -> activity.setEngineType(which)).show();
    }

    /** The pager of danmaku pages, one for each of urls. */
    public static final class Pager {
        public ViewPager2 pager;
    }
}
