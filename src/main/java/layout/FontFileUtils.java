/*
 * Inflates the panels_delay layout without attaching it to the container, and wraps its root,
 * slider and label in a SwitchGroupBinding.
 */
package layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fongmi.android.tv.R;
import com.google.android.material.slider.Slider;

import android.widget.TextView;

import player.SwitchGroupBinding;

/**
 * Inflates the delay panel's layout into its binding.
 */
public final class FontFileUtils {

    public static SwitchGroupBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // The caller adds the root view itself.
        View root = inflater.inflate(R.layout.panels_delay, container, false);
        return new SwitchGroupBinding(root, (Slider) root.findViewById(R.id.panels_delay_slider), (TextView) root.findViewById(R.id.panels_delay_label));
    }
}
