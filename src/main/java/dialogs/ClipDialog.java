/*
 * Builds an alert dialog from two wire_slider layouts stacked vertically, one for the clip start
 * and one for the clip end. Each is bounded by the current player's duration in whole seconds and
 * preset from the activity's clipStart and clipEnd. binding exposes both sliders, and OK goes to
 * DialogClickListener with mode 9.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import app.binding.SliderBinding;

import app.ui.click.DialogClickListener;

import com.fongmi.android.tv.R;
import com.fongmi.android.tv.ui.activity.VideoActivity;
import com.google.android.material.slider.Slider;

/**
 * The clip dialog of the player screen: two sliders, in seconds, for where playing starts and ends.
 */
public class ClipDialog extends DialogFragment {

    public final Binding binding = new Binding();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast throws ClassCastException when the host is not a VideoActivity.
        VideoActivity activity = (VideoActivity) requireActivity();
        // getDuration is in milliseconds, and integer division gives whole seconds. For example,
        // 125400 ms becomes 125. The floor of 1 keeps valueTo above the slider's start when the
        // duration is under a second or unset (negative).
        float length = Math.max(1, activity.players.current.player.getDuration() / 1000);
        binding.start = slider(length, activity.clipStart);
        binding.end = slider(length, activity.clipEnd);
        binding.startSlider = binding.start.slider;
        binding.endSlider = binding.end.slider;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(binding.start.getRoot());
        layout.addView(binding.end.getRoot());
        return new AlertDialog.Builder(activity).setTitle("片头 / 片尾").setView(layout).setPositiveButton(android.R.string.ok, new DialogClickListener(this, 9)).create();
    }

    /** One slider, bound from its own layout. */
    private SliderBinding slider(float length, long value) {
        // Inflated without a parent, so its layout params come from the LinearLayout it is later
        // added to.
        LinearLayoutCompat root = (LinearLayoutCompat) LayoutInflater.from(requireActivity()).inflate(R.layout.wire_slider, null, false);
        Slider slider = ViewBindings.findChildViewById(root, R.id.wire_slider);
        slider.setValueTo(length);
        slider.setStepSize(1);
        // The stored value is also in milliseconds. It is divided to seconds and capped at length
        // so it stays in range. For example, a clipEnd of 200000 ms on a 125 s item shows 125.
        slider.setValue(Math.min(length, value / 1000));
        return new SliderBinding(root, slider, 0);
    }

    /** The dialog's sliders. */
    public static final class Binding {
        public SliderBinding start;
        public SliderBinding end;
        public Slider startSlider;
        public Slider endSlider;
    }
}
