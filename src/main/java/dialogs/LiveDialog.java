package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fongmi.android.tv.bean.Live;
import com.fongmi.android.tv.ui.adapter.LiveAdapter;

import setting.ConfigManager;

/**
 * The live source picker: the lives of the config in use; a tap tells callback the live and closes
 * the picker (ClickDispatcher 17).
 */
public class LiveDialog extends DialogFragment {

    public Callback callback;
    public LiveAdapter adapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter is rebuilt each time the dialog is created and kept in the field, so taps
        // reach the adapter of the current picker.
        list.setAdapter(adapter = new LiveAdapter(this));
        // With no config loaded, the picker opens empty instead of throwing.
        if (ConfigManager.get() != null) adapter.setItems(ConfigManager.get().getLives());
        return new AlertDialog.Builder(requireContext()).setTitle("直播源").setView(list).create();
    }

    /** Told which live was chosen. */
    public interface Callback {
        /**
         * Called with the tapped live. The same tap also closes the picker.
         */
        void select(Live live);
    }
}
