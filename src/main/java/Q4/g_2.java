package Q4;

import com.google.android.material.slider.Slider;

/**
 * A slider change listener told only the value and whether the user moved it.
 */
public interface g_2 extends Slider.OnChangeListener {

    void a(float value, boolean fromUser);

    @Override
    default void onValueChange(Slider slider, float value, boolean fromUser) {
        a(value, fromUser);
    }
}
