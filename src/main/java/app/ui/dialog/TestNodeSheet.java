/*
 * Bottom-sheet form of the slider view. It inflates the layout through FontFileUtils and, in
 * fillFields, binds a SpeedSliderHelper to the holder and index passed to its constructor.
 */
package app.ui.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import app.sched.SpeedSliderHelper;
import holder.ProxyNodeHolder;
import layout.FontFileUtils;
import player.SwitchGroupBinding;

public final class TestNodeSheet extends BaseBottomSheet {

    public final ProxyNodeHolder node;
    public final int index;

    public SwitchGroupBinding binding;

    public TestNodeSheet(ProxyNodeHolder node, int index) {
        this.node = node;
        this.index = index;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return binding = FontFileUtils.inflate(inflater, container);
    }

    @Override
    public final void fillFields() {
        // Runs from onViewCreated, after createBinding has set binding.
        new SpeedSliderHelper(binding, node, index, 10).bind();
    }
}
