/*
 * Binds a settings form in two layouts. Type 0 is rooted in a ScrollView with buttons, a switch
 * and a text input; type 1 is rooted in a LinearLayoutCompat with row containers and text views.
 * Shared field names use broad types (View or TextView) so that both variants fit, and getRoot
 * casts root back according to type.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class ScrollSettingsBinding implements ViewBinding {

    // Which layout this instance binds: 0 has a ScrollView root, 1 a LinearLayoutCompat root.
    public final int type;
    public final ViewGroup root;

    /**
     * In type 0, text3 is a MaterialButton and input a TextInputEditText. Both fit in TextView
     * fields because each of those classes extends TextView.
     */
    public ScrollSettingsBinding(
            ScrollView root,
            MaterialButton button1,
            SwitchMaterial toggle,
            MaterialTextView text1,
            MaterialButton button2,
            MaterialTextView text2,
            MaterialButton button3,
            MaterialButton text3,
            TextInputEditText input) {
        this.type = 0;
        this.root = root;
        this.button1 = button1;
        this.toggle = toggle;
        this.text1 = text1;
        this.button2 = button2;
        this.text2 = text2;
        this.button3 = button3;
        this.text3 = text3;
        this.input = input;
    }

    @Override
    public View getRoot() {
        switch (type) {
            case 0:
                // Each type value is set by exactly one constructor with the matching root class,
                // so the cast matches what was stored.
                return (ScrollView) root;
            default:
                return (LinearLayoutCompat) root;
        }
    }

    public final View button1;
    public final View toggle;
    public final MaterialTextView text1;
    public final View button2;
    public final MaterialTextView text2;
    public final View button3;
    public final TextView text3;
    public final TextView input;

    /**
     * In type 1, button1 to button3 and toggle are LinearLayoutCompat rows and input is a plain
     * MaterialTextView. Code that reads input as editable text must check type first.
     */
    public ScrollSettingsBinding(
            LinearLayoutCompat root,
            LinearLayoutCompat button1,
            MaterialTextView text1,
            LinearLayoutCompat button2,
            MaterialTextView text2,
            LinearLayoutCompat button3,
            MaterialTextView text3,
            LinearLayoutCompat toggle,
            MaterialTextView input) {
        this.type = 1;
        this.root = root;
        this.button1 = button1;
        this.text1 = text1;
        this.button2 = button2;
        this.text2 = text2;
        this.button3 = button3;
        this.text3 = text3;
        this.toggle = toggle;
        this.input = input;
    }
}
