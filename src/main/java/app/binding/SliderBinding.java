/*
 * Wraps one Slider in a LinearLayoutCompat root. getRoot returns the root for any type value, and
 * the slider is reached through its field.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

public final class SliderBinding implements ViewBinding {

    // Which layout this instance binds; all of them share the same root.
    public final int type;
    public final LinearLayoutCompat root;

    public SliderBinding(
            LinearLayoutCompat root,
            Slider slider,
            int type) {
        this.type = type;
        this.root = root;
        this.slider = slider;
    }

    @Override
    public View getRoot() {
        switch (type) {
            case 0:
                return root;
            default:
                return root;
        }
    }

    public final Slider slider;
}
