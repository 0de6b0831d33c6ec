/*
 * Shows the home site's categories as buttons, the chosen category's filter rows, the item list
 * and the watch history. refresh reads the home site and its home listing. A category button calls
 * select, setFilter adds one filter value, and both reload page "1" of the category through load.
 * load runs a call on a background task and posts the result to the main thread, where the items
 * are replaced and an optional follow-up runs. site, home, typeId and extend carry the state these
 * steps share.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.SiteApi;

import bind.BoundHolder;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.bean.Category;
import com.fongmi.android.tv.bean.Filter;
import com.fongmi.android.tv.bean.History;
import com.fongmi.android.tv.bean.Result;
import com.fongmi.android.tv.bean.Site;
import com.fongmi.android.tv.bean.Vod;
import com.fongmi.android.tv.ui.activity.FolderActivity;
import com.fongmi.android.tv.ui.activity.VideoActivity;
import com.fongmi.android.tv.ui.adapter.SimpleAdapter;
import com.fongmi.android.tv.ui.adapter.ValueAdapter;
import com.fongmi.android.tv.utils.TaskUtil;

import java.util.HashMap;
import java.util.concurrent.Callable;

import page.Page;

import presenter.VodPresenter;

import setting.ConfigManager;

/**
 * The home site's content: its categories, the chosen category's filters (ClickDispatcher mode
 * 24), its items (mode 8; a name's search button, mode 3) and the watched history (mode 4).
 */
public class VodFragment extends Page implements VodPresenter.OnClickListener {

    public TextView status;
    public LinearLayout types;
    public LinearLayout filters;
    public VodPresenter adapter;
    public SimpleAdapter history;
    /**
     * Holds the chosen category's filter values by key; it is cleared on each select and sent with
     * every category load.
     */
    private final HashMap<String, String> extend = new HashMap<>();
    private Site site;
    /**
     * Holds the home listing, whose per-category filters select reads.
     */
    private Result home;
    private String typeId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(status = new TextView(requireContext()));
        root.addView(types = new LinearLayout(requireContext()));
        filters = new LinearLayout(requireContext());
        filters.setOrientation(LinearLayout.VERTICAL);
        root.addView(filters);
        root.addView(list(adapter = new VodPresenter(this, 8, this), LinearLayoutManager.VERTICAL));
        root.addView(list(history = new SimpleAdapter(this, 4) {
            @Override
            protected Object target(BoundHolder holder) {
                return holder;
            }
        }, LinearLayoutManager.VERTICAL));
        // Called last so that every view refresh touches already exists.
        refresh();
        return root;
    }

    private RecyclerView list(RecyclerView.Adapter<?> items, int orientation) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext(), orientation, false));
        list.setAdapter(items);
        return list;
    }

    /** Loads the home site's home list again, and the history. */
    public void refresh() {
        // The history reloads even when there is no home site.
        history.setItems(History.get());
        site = ConfigManager.getHome();
        types.removeAllViews();
        filters.removeAllViews();
        adapter.setItems(new java.util.ArrayList<>());
        // Without a home site nothing loads, which also keeps load from reading a null site.
        if (site == null) {
            status.setText("没有站点，请先加载配置");
            return;
        }
        load(() -> SiteApi.home(site), result -> {
            home = result;
            // Category buttons are built only after the home listing has arrived, so home is
            // already set whenever select runs.
            for (Category type : result.getTypes()) {
                Button button = new Button(requireContext());
                button.setText(type.getTypeName());
                button.setOnClickListener(view -> select(type));
                types.addView(button);
            }
        });
    }

    private void select(Category type) {
        typeId = type.getTypeId();
        // Filter choices from the previous category are dropped so they are not sent with the new
        // one.
        extend.clear();
        filters.removeAllViews();
        for (Filter filter : home.getFilters(typeId)) filters.addView(list(new ValueAdapter(this, filter), LinearLayoutManager.HORIZONTAL));
        load(() -> SiteApi.category(site, typeId, "1", extend), null);
    }

    /** Lists the chosen category again with key set to value. */
    public void setFilter(String key, String value) {
        // Values build up: with k1 set to a, setting k2 to b sends both, and setting k1 again
        // replaces a.
        extend.put(key, value);
        load(() -> SiteApi.category(site, typeId, "1", extend), null);
    }

    private void load(Callable<Result> call, java.util.function.Consumer<Result> then) {
        status.setText(site.getName() + "：加载中…");
        TaskUtil.execute(() -> {
            try {
                Result result = call.call();
                App.post(() -> {
                    // A result that arrives after the fragment is no longer added is dropped
                    // without touching the views.
                    if (!isAdded()) return;
                    status.setText(site.getName());
                    // Items are replaced before the follow-up runs, so the home listing's items
                    // show alongside its category buttons.
                    adapter.setItems(result.getList());
                    if (then != null) then.accept(result);
                });
            } catch (Exception e) {
                App.post(() -> status.setText(site.getName() + "：加载失败 " + e.getMessage()));
            }
        });
    }

    @Override
    public void onItemClick(Vod item) {
        // A folder opens the folder screen with a Result built from the item. Anything else opens
        // the video screen with the item's site key, id, name and picture.
        if (item.isFolder()) {
            FolderActivity.start(requireActivity(), item.getSiteKey(), Result.folder(item));
        } else {
            VideoActivity.start(requireActivity(), item.getSiteKey(), item.getId(), item.getName(), item.getPic());
        }
    }
}
