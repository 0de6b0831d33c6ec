/*
 * Plain holder for the server form's views. The constructor stores what the caller passes without
 * looking anything up, so each field is only as present as the argument given for it.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binds the server form: a ScrollView with the inputs, the protocol and test buttons and the
 * title. The type stores which layout this came from.
 */
public final class ServerConfigBinding implements ViewBinding {

    /**
     * Kept as a tag of the source layout; nothing in this class reads it.
     */
    public final int type;
    public final ScrollView root;
    public final TextInputEditText hostInput;
    public final TextInputEditText nameInput;
    public final TextInputEditText passwordInput;
    public final TextInputEditText pathInput;
    public final TextInputEditText portInput;
    public final Button protocolButton;
    public final Button testButton;
    public final TextView titleText;
    public final TextInputEditText userInput;

    /**
     * Parameters follow the field names in alphabetical order, except type, which comes last.
     * Swapping two inputs still compiles, because they share one type.
     */
    public ServerConfigBinding(ScrollView root, TextInputEditText hostInput, TextInputEditText nameInput, TextInputEditText passwordInput,
            TextInputEditText pathInput, TextInputEditText portInput, Button protocolButton, Button testButton, TextView titleText,
            TextInputEditText userInput, int type) {
        this.type = type;
        this.root = root;
        this.hostInput = hostInput;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.pathInput = pathInput;
        this.portInput = portInput;
        this.protocolButton = protocolButton;
        this.testButton = testButton;
        this.titleText = titleText;
        this.userInput = userInput;
    }

    @Override
    public View getRoot() {
        // Returns the ScrollView, which is the view a dialog or fragment should attach.
        return root;
    }
}
