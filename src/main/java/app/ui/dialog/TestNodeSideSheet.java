/*
 * Side-sheet form of the same slider view. It binds a SpeedSliderHelper in bindListeners, the only
 * hook that BaseSideSheet calls, and limits the width to half the screen.
 */
package app.ui.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import app.sched.SpeedSliderHelper;
import com.fongmi.android.tv.App;
import com.fongmi.android.tv.utils.DisplayUtils;
import holder.ProxyNodeHolder;
import layout.FontFileUtils;
import player.SwitchGroupBinding;

public final class TestNodeSideSheet extends BaseSideSheet {

    public final ProxyNodeHolder node;
    public final int index;

    public SwitchGroupBinding binding;

    public TestNodeSideSheet(ProxyNodeHolder node, int index) {
        this.node = node;
        this.index = index;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return binding = FontFileUtils.inflate(inflater, container);
    }

    @Override
    public final int sheetWidth() {
        // The width is the smaller of dp(320) and half the screen width. Example: if dp(320) gives
        // 480 and the screen is 1280 wide, 480 is used; on a 600-wide screen the width is 300.
        int width = DisplayUtils.dp(320);
        int minWidth = DisplayUtils.screenWidth(App.instance) / 2;
        return Math.min(width, minWidth);
    }

    @Override
    public final void bindListeners() {
        // Runs from onViewCreated, after createBinding has set binding.
        new SpeedSliderHelper(binding, node, index, 10).bind();
    }
}
