/*
 * Shows a vertical list of the sites ConfigManager.getSites returns whose type is 3, chosen once
 * when the view is created.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerPairBinding;

import com.fongmi.android.tv.R;
import com.fongmi.android.tv.bean.Site;
import com.fongmi.android.tv.ui.adapter.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;

import page.Page;

import setting.ConfigManager;

/**
 * The file sites (type 3: NAS sources and the config's file sites); a tap opens the site's files
 * (ClickDispatcher mode 18).
 */
public class SiteFragment extends Page {

    public RecyclerPairBinding binding;
    public SimpleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against container to get layout params but not attached, because the fragment
        // manager adds the returned view itself.
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.wire_list, container, false);
        // The one RecyclerView is passed for both view slots of the binding.
        binding = new RecyclerPairBinding(list, list, 0);
        binding.list2.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.list2.setAdapter(adapter = new SimpleAdapter(this, 18));
        List<Site> sites = new ArrayList<>();
        // A later change to the configured sites is not seen until the view is created again.
        for (Site site : ConfigManager.getSites()) if (site.getType() == 3) sites.add(site);
        adapter.setItems(sites);
        return binding.getRoot();
    }
}
