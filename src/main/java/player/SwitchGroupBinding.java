package player;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.slider.Slider;

/**
 * What an engine is asked to play: the url and, when known, its mime type; or, as the delay
 * panel's binding, its root, slider and label.
 */
public final class SwitchGroupBinding implements ViewBinding {

    public String url;
    public String mimeType;
    public View root;
    public Slider slider;
    public TextView label;

    /**
     * Playing form: root, slider and label stay null.
     */
    public SwitchGroupBinding(String url) {
        this.url = url;
    }

    /**
     * Panel form: url and mimeType stay null.
     */
    public SwitchGroupBinding(View root, Slider slider, TextView label) {
        this.root = root;
        this.slider = slider;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
