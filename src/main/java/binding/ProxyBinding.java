package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.binding.ScrollSettingsBinding;
import app.font.util.h_2;

import com.fongmi.android.tv.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the proxy dialog, a settings form (ScrollSettingsBinding type 0): the switch, the
 * subscription URL, the status line, the node rows under their title and the four buttons.
 */
public final class ProxyBinding implements ViewBinding {

    public final ScrollSettingsBinding settings;
    public final ScrollView root;
    public final SwitchMaterial proxySwitch;
    public final EditText url;
    public final TextView status;
    public final LinearLayout nodes;
    public final Button refreshButton;
    public final Button testButton;
    public final Button autoButton;
    public final Button logButton;

    private ProxyBinding(ScrollView root) {
        this.root = root;
        this.settings = new ScrollSettingsBinding(root, (MaterialButton) h_2.s(root, R.id.proxy_refresh), (SwitchMaterial) h_2.s(root, R.id.proxy_switch),
                (MaterialTextView) h_2.s(root, R.id.proxy_status), (MaterialButton) h_2.s(root, R.id.proxy_test), (MaterialTextView) h_2.s(root, R.id.proxy_nodes_title),
                (MaterialButton) h_2.s(root, R.id.proxy_auto), (MaterialButton) h_2.s(root, R.id.proxy_log), (TextInputEditText) h_2.s(root, R.id.proxy_url));
        // Type 0 holds the buttons, the switch and the editable input in these slots.
        this.proxySwitch = (SwitchMaterial) settings.toggle;
        this.url = (EditText) settings.input;
        this.status = settings.text1;
        this.nodes = root.findViewById(R.id.proxy_nodes);
        this.refreshButton = (Button) settings.button1;
        this.testButton = (Button) settings.button2;
        this.autoButton = (Button) settings.button3;
        this.logButton = (Button) settings.text3;
    }

    public static ProxyBinding inflate(LayoutInflater inflater) {
        return new ProxyBinding((ScrollView) inflater.inflate(R.layout.dialog_proxy, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
