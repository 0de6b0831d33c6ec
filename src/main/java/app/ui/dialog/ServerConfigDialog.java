/*
 * Dialog form for a file server entry: protocol, name, host, port, path, user and password.
 * createBinding inflates the layout, binds each required view and builds the alert dialog. The
 * dialog's title and positive-button text depend on whether site is null. fillFields then copies
 * the string fields into the inputs, and bindListeners attaches the protocol and test handlers.
 * The string fields hold the values first shown in the form, and protocol is also changed by the
 * protocol button.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

import app.ui.click.DialogClickListener;
import binding.ServerConfigBinding;
import com.fongmi.android.tv.bean.Site;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import helper.DialogHelper;

public class ServerConfigDialog extends BaseDialogFragment {

    /**
     * Set in createBinding. fillFields, bindListeners and ServerConfigClickListener all read it,
     * so none of them may run before createBinding.
     */
    public ServerConfigBinding binding;
    public DialogHelper helper;
    /**
     * Whether this is null picks which title and positive-button text are shown.
     */
    public Site site;

    /**
     * The current protocol. ServerConfigClickListener flips it between "SMB" and "WebDAV". Any
     * value other than "SMB" (ignoring case) is tested over HTTP.
     */
    public String protocol = "SMB";
    public String name = "";
    public String host = "";
    /**
     * The default port pairs with the default protocol, "SMB", matching the 445 used when
     * switching to SMB.
     */
    public String port = "445";
    public String path = "";
    public String user = "";
    public String password = "";

    @Override
    public final MaterialAlertDialogBuilder createBinding() {
        MaterialAlertDialogBuilder builder = createBuilder();
        // Inflated without a parent, because the builder places the view inside the dialog.
        View view = getLayoutInflater().inflate(2131558516, null, false);
        // Each required view is looked up in turn; the first missing one is reported
        int missingId = 2131362227;
        TextInputEditText hostInput = ViewBindings.findChildViewById(view, 2131362227);
        if (hostInput != null) {
            missingId = 2131362401;
            TextInputEditText nameInput = ViewBindings.findChildViewById(view, 2131362401);
            if (nameInput != null) {
                missingId = 2131362476;
                TextInputEditText passwordInput = ViewBindings.findChildViewById(view, 2131362476);
                if (passwordInput != null) {
                    missingId = 2131362478;
                    TextInputEditText pathInput = ViewBindings.findChildViewById(view, 2131362478);
                    if (pathInput != null) {
                        missingId = 2131362495;
                        TextInputEditText portInput = ViewBindings.findChildViewById(view, 2131362495);
                        if (portInput != null) {
                            missingId = 2131362548;
                            Button protocolButton = ViewBindings.findChildViewById(view, 2131362548);
                            if (protocolButton != null) {
                                missingId = 2131362739;
                                Button testButton = ViewBindings.findChildViewById(view, 2131362739);
                                if (testButton != null) {
                                    missingId = 2131362776;
                                    TextView titleText = ViewBindings.findChildViewById(view, 2131362776);
                                    if (titleText != null) {
                                        missingId = 2131362814;
                                        TextInputEditText userInput = ViewBindings.findChildViewById(view, 2131362814);
                                        if (userInput != null) {
                                            // Reached only when all nine lookups found their view.
                                            // The root must be a ScrollView, or the cast throws.
                                            ScrollView root = (ScrollView) view;
                                            binding = new ServerConfigBinding(root, hostInput, nameInput, passwordInput, pathInput, portInput,
                                                    protocolButton, testButton, titleText, userInput, 1);
                                            // The positive button goes to a DialogClickListener
                                            // for this dialog; the negative button, with no
                                            // listener, only dismisses the dialog.
                                            return builder.setView(root).setPositiveButton(site == null ? 2131951785 : 2131951783, new DialogClickListener(this, 7)).setNegativeButton(2131951784, null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if the path input is missing, missingId still holds the path ID, so that ID's
        // resource name appears in the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs inside onCreateDialog, right after createBinding, and places the cursor at the end of
     * the name.
     */
    @Override
    public final void fillFields() {
        ((TextView) binding.titleText).setText(site == null ? 2131952079 : 2131952080);
        ((Button) binding.protocolButton).setText(protocol);
        ((TextInputEditText) binding.nameInput).setText(name);
        ((TextInputEditText) binding.hostInput).setText(host);
        ((TextInputEditText) binding.portInput).setText(port);
        ((TextInputEditText) binding.pathInput).setText(path);
        ((TextInputEditText) binding.userInput).setText(user);
        ((TextInputEditText) binding.passwordInput).setText(password);
        ((TextInputEditText) binding.nameInput).setSelection(name.length());
    }

    /**
     * Attaches type 0 to the protocol button and type 1 to the test button.
     */
    @Override
    public final void bindListeners() {
        ((Button) binding.protocolButton).setOnClickListener(new ServerConfigClickListener(this, 0));
        ((Button) binding.testButton).setOnClickListener(new ServerConfigClickListener(this, 1));
    }
}
