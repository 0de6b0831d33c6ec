package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fongmi.android.tv.ui.adapter.SiteAdapter;

import listener.SiteListener;

import setting.ConfigManager;

/**
 * The site picker: the config's sites and the kept NAS sources; a tap tells listener the site
 * and closes the picker.
 */
public class SiteDialog extends f0.n_2 {

    public SiteListener listener;
    public SiteAdapter adapter;

    @Override
    public Dialog r0(Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter = new SiteAdapter(this));
        adapter.setItems(ConfigManager.getSites());
        return new AlertDialog.Builder(requireContext()).setTitle("站点").setView(list).create();
    }
}
