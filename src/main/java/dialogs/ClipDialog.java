package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.ui.click.DialogClickListener;

import com.fongmi.android.tv.ui.activity.VideoActivity;
import com.google.android.material.slider.Slider;

/**
 * The clip dialog of the player screen: two sliders, in seconds, for where playing starts and ends.
 */
public class ClipDialog extends f0.n_2 {

    public final Binding binding = new Binding();

    @Override
    public Dialog r0(Bundle savedInstanceState) {
        VideoActivity activity = (VideoActivity) f0();
        float length = Math.max(1, activity.players.current.player.getDuration() / 1000);
        binding.startSlider = slider(length, activity.clipStart);
        binding.endSlider = slider(length, activity.clipEnd);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(binding.startSlider);
        layout.addView(binding.endSlider);
        return new AlertDialog.Builder(activity).setTitle("片头 / 片尾").setView(layout).setPositiveButton(android.R.string.ok, new DialogClickListener(this, 9)).create();
    }

    private Slider slider(float length, long value) {
        Slider slider = new Slider(f0());
        slider.setValueTo(length);
        slider.setStepSize(1);
        slider.setValue(Math.min(length, value / 1000));
        return slider;
    }

    /** The dialog's sliders. */
    public static final class Binding {
        public Slider startSlider;
        public Slider endSlider;
    }
}
