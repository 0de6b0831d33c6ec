package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.fongmi.android.tv.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binds the proxy dialog: the switch, the subscription URL, the status line, the node rows and the four buttons.
 */
public final class ProxyBinding implements ViewBinding {

    public final LinearLayout root;
    public final SwitchMaterial proxySwitch;
    public final EditText url;
    public final TextView status;
    public final LinearLayout nodes;
    public final Button refreshButton;
    public final Button testButton;
    public final Button autoButton;
    public final Button logButton;

    private ProxyBinding(LinearLayout root) {
        this.root = root;
        this.proxySwitch = root.findViewById(R.id.proxy_switch);
        this.url = root.findViewById(R.id.proxy_url);
        this.status = root.findViewById(R.id.proxy_status);
        this.nodes = root.findViewById(R.id.proxy_nodes);
        this.refreshButton = root.findViewById(R.id.proxy_refresh);
        this.testButton = root.findViewById(R.id.proxy_test);
        this.autoButton = root.findViewById(R.id.proxy_auto);
        this.logButton = root.findViewById(R.id.proxy_log);
    }

    public static ProxyBinding inflate(LayoutInflater inflater) {
        return new ProxyBinding((LinearLayout) inflater.inflate(R.layout.dialog_proxy, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
