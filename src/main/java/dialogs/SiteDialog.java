/*
 * Builds a dialog holding one vertical list of the sites ConfigManager.getSites returns. The list
 * is filled once when the dialog is created and is not refreshed while it stays open. The adapter
 * is given this fragment itself, and listener is a public field left for other code to set.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerPairBinding;

import com.fongmi.android.tv.R;
import com.fongmi.android.tv.ui.adapter.SiteAdapter;

import listener.SiteListener;

import setting.ConfigManager;

/**
 * The site picker: the config's sites and the kept NAS sources; a tap tells listener the site
 * and closes the picker.
 */
public class SiteDialog extends DialogFragment {

    public SiteListener listener;
    public RecyclerPairBinding binding;
    public SiteAdapter adapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) LayoutInflater.from(requireContext()).inflate(R.layout.wire_list, null, false);
        // The one inflated RecyclerView is passed for both view slots of the binding.
        binding = new RecyclerPairBinding(list, list, 0);
        binding.list2.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.list2.setAdapter(adapter = new SiteAdapter(this));
        adapter.setItems(ConfigManager.getSites());
        return new AlertDialog.Builder(requireContext()).setTitle("站点").setView(binding.getRoot()).create();
    }
}
