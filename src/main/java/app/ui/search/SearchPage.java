/*
 * Runs one keyword search over the sites that SearchApi lists and keeps a running tally. search
 * resets the shared state (keyword, site snapshot, items, failures, answer count) and starts one
 * task per site index on TaskUtil. Each answer comes back through onResult, which checks it
 * against the current keyword, counts it and appends its items. onCreateView must run before
 * search, because search and onResult write to status and adapter, and onCreateView creates both.
 */
package app.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.SearchApi;
import app.events.DispatchTask;

import com.fongmi.android.tv.bean.Result;
import com.fongmi.android.tv.bean.Site;
import com.fongmi.android.tv.bean.Vod;
import com.fongmi.android.tv.ui.activity.FolderActivity;
import com.fongmi.android.tv.ui.activity.VideoActivity;
import com.fongmi.android.tv.utils.TaskUtil;

import java.util.ArrayList;
import java.util.List;

import presenter.VodPresenter;

/**
 * The search results: every searchable site is asked for the keyword at once, and each answer
 * (SearchResultTask) adds its items (ClickDispatcher mode 10) or names the site as failed.
 */
public class SearchPage extends Fragment implements VodPresenter.OnClickListener {

    public TextView status;
    public VodPresenter adapter;
    /**
     * Holds the names of sites whose answer came back unsuccessful, in arrival order; the status
     * line shows them joined.
     */
    public final List<String> failed = new ArrayList<>();
    private final List<Vod> items = new ArrayList<>();
    /**
     * Holds the site list as it was when the search started. onResult's index points into this
     * list, and a new search replaces it together with keyword, so answers carrying stale indexes
     * are dropped before the lookup.
     */
    private List<Site> sites = new ArrayList<>();
    private String keyword;
    /**
     * Counts the answers received for the current keyword; the status line shows it against
     * sites.size(), e.g. 3/8.
     */
    private int done;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(status = new TextView(requireContext()));
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter = new VodPresenter(this, 10, null));
        root.addView(list);
        return root;
    }

    public void search(String keyword) {
        this.keyword = keyword;
        sites = SearchApi.sites();
        items.clear();
        failed.clear();
        // These resets come before any task starts, so the first status reads 0/N sites with 0
        // results.
        done = 0;
        adapter.setItems(items);
        showStatus();
        // Starts one task per site position, so done reaches sites.size() once every site has
        // answered once.
        for (int i = 0; i < sites.size(); i++) TaskUtil.execute(new DispatchTask(this, i, keyword, 5));
    }

    /** One site's answer; answers for an older keyword are dropped. */
    public void onResult(String keyword, boolean success, List list, int index) {
        if (!keyword.equals(this.keyword)) return;
        done++;
        // A failed site still counts toward done, and its list is still appended, so list must be
        // non-null even on failure or addAll throws.
        if (!success) failed.add(sites.get(index).getName());
        items.addAll(list);
        // Hands the same growing list to the adapter again after each append.
        adapter.setItems(items);
        showStatus();
    }

    private void showStatus() {
        // Example: keyword a, 3 of 5 sites answered, 12 results and one failure named X gives 搜索
        // a：3/5 个站点，12 个结果，失败：X.
        status.setText("搜索 " + keyword + "：" + done + "/" + sites.size() + " 个站点，" + items.size() + " 个结果" + (failed.isEmpty() ? "" : "，失败：" + String.join("、", failed)));
    }

    @Override
    public void onItemClick(Vod item) {
        // A folder opens the folder browser with a result built from the item; any other item
        // opens the video page with its site key, id, name and picture.
        if (item.isFolder()) {
            FolderActivity.start(requireActivity(), item.getSiteKey(), Result.folder(item));
        } else {
            VideoActivity.start(requireActivity(), item.getSiteKey(), item.getId(), item.getName(), item.getPic());
        }
    }
}
