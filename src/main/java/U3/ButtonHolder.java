package U3;

import com.google.android.material.button.MaterialButton;

/**
 * Links a shape drawable to the button it backs; shift is the content shift applied last.
 */
public final class ButtonHolder {
    public final MaterialButton button;
    public int shift;

    public ButtonHolder(MaterialButton button) {
        this.button = button;
    }
}
