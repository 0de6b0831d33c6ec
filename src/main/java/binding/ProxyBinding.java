/*
 * Wraps the inflated proxy dialog layout and picks out the views the dialog uses. The constructor
 * checks the root's class to tell which layout variant was inflated and builds a
 * ScrollSettingsBinding from that variant's views. It then exposes that binding's generic slots
 * under proxy-specific names, so the dialog code does not depend on which variant it got.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.ScrollSettingsBinding;

import com.fongmi.android.tv.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the proxy dialog, a settings form (ScrollSettingsBinding type 0, or type 1 on a TV): the switch, the
 * subscription URL, the status line, the node rows under their title and the four buttons.
 */
public final class ProxyBinding implements ViewBinding {

    /**
     * Holds the variant's views; most public fields below read from its generic slots (input,
     * text1, button1 to button3, text3).
     */
    public final ScrollSettingsBinding settings;
    public final ViewGroup root;
    public final SwitchMaterial proxySwitch;
    public final TextView url;
    public final TextView status;
    public final LinearLayout nodes;
    public final View refreshButton;
    public final View testButton;
    public final View autoButton;
    public final View logButton;

    private ProxyBinding(ViewGroup root) {
        this.root = root;
        // A ScrollView root means the phone form, where refresh, test, auto and log are
        // MaterialButtons and the URL is a TextInputEditText; any other root is cast to
        // LinearLayoutCompat.
        if (root instanceof ScrollView) {
            this.settings = new ScrollSettingsBinding((ScrollView) root, (MaterialButton) ViewBindings.findChildViewById(root, R.id.proxy_refresh), (SwitchMaterial) ViewBindings.findChildViewById(root, R.id.proxy_switch),
                    (MaterialTextView) ViewBindings.findChildViewById(root, R.id.proxy_status), (MaterialButton) ViewBindings.findChildViewById(root, R.id.proxy_test), (MaterialTextView) ViewBindings.findChildViewById(root, R.id.proxy_nodes_title),
                    (MaterialButton) ViewBindings.findChildViewById(root, R.id.proxy_auto), (MaterialButton) ViewBindings.findChildViewById(root, R.id.proxy_log), (TextInputEditText) ViewBindings.findChildViewById(root, R.id.proxy_url));
        } else {
            // Type 1 is the TV layout (layout-television): rows in place of the buttons and the
            // switch, and the URL shown, not edited.
            this.settings = new ScrollSettingsBinding((LinearLayoutCompat) root, (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.proxy_refresh), (MaterialTextView) ViewBindings.findChildViewById(root, R.id.proxy_status),
                    (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.proxy_test), (MaterialTextView) ViewBindings.findChildViewById(root, R.id.proxy_nodes_title), (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.proxy_auto),
                    (MaterialTextView) ViewBindings.findChildViewById(root, R.id.proxy_log), (LinearLayoutCompat) ViewBindings.findChildViewById(root, R.id.proxy_toggle), (MaterialTextView) ViewBindings.findChildViewById(root, R.id.proxy_url));
        }
        // Looked up on the root rather than taken from settings, because the TV variant passes a
        // toggle row to the settings binding in place of the switch.
        this.proxySwitch = (SwitchMaterial) ViewBindings.findChildViewById(root, R.id.proxy_switch);
        // On the TV variant this is a MaterialTextView, not an EditText; the dialog checks that to
        // decide whether a tap opens an input dialog.
        this.url = settings.input;
        this.status = settings.text1;
        // The node rows' container is not part of settings; findViewById searches the whole tree,
        // and showNodes clears and refills this container.
        this.nodes = root.findViewById(R.id.proxy_nodes);
        this.refreshButton = settings.button1;
        this.testButton = settings.button2;
        this.autoButton = settings.button3;
        // The log control is the settings' text3 slot, a MaterialButton on phone and a
        // MaterialTextView on TV; either takes a click listener as a plain View.
        this.logButton = settings.text3;
    }

    public static ProxyBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, because the dialog builder sets it as its
        // view; the layout's root must be a ViewGroup for the cast to succeed.
        return new ProxyBinding((ViewGroup) inflater.inflate(R.layout.dialog_proxy, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
