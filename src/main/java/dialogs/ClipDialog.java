package dialogs;

import com.google.android.material.slider.Slider;

/**
 * The clip dialog of the player screen: two sliders, in seconds, for where playing starts and ends.
 */
public class ClipDialog extends f0.n_2 {

    public final Binding binding = new Binding();

    /** The dialog's sliders. */
    public static final class Binding {
        public Slider startSlider;
        public Slider endSlider;
    }
}
