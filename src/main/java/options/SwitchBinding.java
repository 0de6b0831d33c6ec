package options;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import app.view.HostBridge;

import java.util.ArrayList;

/**
 * The player's "more" list: its entries choose a player, reload, show info, toggle, and fetch the
 * danmaku of the page shown. simple leaves out the choices and the fetch.
 */
public abstract class SwitchBinding {

    public HostBridge bridge;
    public boolean simple;
    public final ArrayList<String> urls = new ArrayList<>();
    public Pager binding;
    public Context context;

    public abstract void choose(boolean external);

    /** The pager of danmaku pages, one for each of urls. */
    public static final class Pager {
        public ViewPager2 pager;
    }
}
