package app.sched;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Reads form inputs.
 */
public final class InputUtil {

    /** The input's text without leading and trailing blanks; empty when it holds none. */
    public static String getText(TextInputEditText input) {
        // A null Editable gives an empty string instead of an exception.
        return input.getText() == null ? "" : input.getText().toString().trim();
    }
}
