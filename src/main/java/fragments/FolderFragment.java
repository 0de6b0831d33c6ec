/*
 * Lists one folder of a site under a status line. onCreateView builds the views and then calls
 * load. load fetches the listing on a background task and posts the outcome back to the main
 * thread, where the status line and the adapter are updated.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.SiteApi;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.bean.Result;
import com.fongmi.android.tv.bean.Site;
import com.fongmi.android.tv.ui.adapter.ItemAdapter;
import com.fongmi.android.tv.utils.TaskUtil;

import java.util.HashMap;

import page.Page;

import setting.ConfigManager;

/**
 * The items of one folder of a site (args "key" and "id"; an empty id is the site's root): a
 * folder opens its own listing, an item the video screen (ClickDispatcher mode 22).
 */
public class FolderFragment extends Page {

    public ItemAdapter adapter;
    public TextView status;

    /**
     * The key and id are kept as arguments so that a recreated fragment reads the same values.
     */
    public static FolderFragment newInstance(String key, String id) {
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putString("id", id);
        FolderFragment fragment = new FolderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(requireContext());
        root.addView(status);
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter = new ItemAdapter(this, 22));
        root.addView(list);
        // Runs last because load writes to status and adapter, which must already exist.
        load();
        return root;
    }

    private void load() {
        String key = requireArguments().getString("key");
        String folder = requireArguments().getString("id");
        Site site = ConfigManager.getSite(key);
        status.setText("加载中…");
        TaskUtil.execute(() -> {
            try {
                // An empty folder id asks the site for its home listing; any other id asks for
                // page "1" of that folder with no filters.
                Result result = folder.isEmpty() ? SiteApi.home(site) : SiteApi.category(site, folder, "1", new HashMap<>());
                App.post(() -> {
                    // Back on the main thread, the status clears when items arrived and shows an
                    // empty-folder note otherwise.
                    status.setText(result.getList().isEmpty() ? "空文件夹" : "");
                    adapter.setItems(result.getList());
                });
            } catch (Exception e) {
                // A failure shows its exception message in the status line and leaves the list as
                // it was.
                App.post(() -> status.setText("加载失败：" + e.getMessage()));
            }
        });
    }
}
