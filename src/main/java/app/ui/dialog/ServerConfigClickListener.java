/*
 * Click handler for the server config dialog's buttons. Type 0 serves the protocol button: it
 * toggles the dialog's protocol between SMB and WebDAV and keeps the port field in step. Any other
 * type serves the test button: it reads the form and starts a ConnectionTester on a new thread, in
 * SMB mode for the SMB protocol and HTTP mode otherwise.
 */
package app.ui.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.sched.InputUtil;
import com.google.android.material.textfield.TextInputEditText;
import util.Logger;

public final class ServerConfigClickListener implements View.OnClickListener {

    public final int type;
    public final ServerConfigDialog dialog;

        public ServerConfigClickListener(ServerConfigDialog serverConfigDialog, int i) {
            this.type = i;
            this.dialog = serverConfigDialog;
        }

        @Override
        public final void onClick(View view) {
            switch (type) {
                case 0:
                    ServerConfigDialog serverConfigDialog = dialog;
                    // Toggles the protocol and swaps in its default port when the field still holds the other one
                    if ("SMB".equalsIgnoreCase(serverConfigDialog.protocol)) {
                        serverConfigDialog.protocol = "WebDAV";
                        // Example: switching from SMB to WebDAV with port "445" or an empty field
                        // sets "80". A custom port such as "8080" is kept; the text is trimmed
                        // before comparing.
                        if ("445".equals(((TextInputEditText) serverConfigDialog.binding.portInput).getText().toString().trim()) || TextUtils.isEmpty(((TextInputEditText) serverConfigDialog.binding.portInput).getText().toString().trim())) {
                            ((TextInputEditText) serverConfigDialog.binding.portInput).setText("80");
                        }
                    } else {
                        serverConfigDialog.protocol = "SMB";
                        // Switching to SMB replaces "80", "443" or an empty field with "445", so a
                        // default web port is not carried into SMB; any other port stays.
                        if ("80".equals(((TextInputEditText) serverConfigDialog.binding.portInput).getText().toString().trim()) || "443".equals(((TextInputEditText) serverConfigDialog.binding.portInput).getText().toString().trim()) || TextUtils.isEmpty(((TextInputEditText) serverConfigDialog.binding.portInput).getText().toString().trim())) {
                            ((TextInputEditText) serverConfigDialog.binding.portInput).setText("445");
                        }
                    }
                    ((Button) serverConfigDialog.binding.protocolButton).setText(serverConfigDialog.protocol);
                    return;
                default:
                    ServerConfigDialog serverConfigDialog2 = dialog;
                    // The four fields are read through InputUtil.getText; only the host is
                    // required.
                    String host = InputUtil.getText(serverConfigDialog2.binding.hostInput);
                    String port = InputUtil.getText(serverConfigDialog2.binding.portInput);
                    String user = InputUtil.getText(serverConfigDialog2.binding.userInput);
                    String password = InputUtil.getText(serverConfigDialog2.binding.passwordInput);
                    if (TextUtils.isEmpty(host)) {
                        // An empty host shows a message and starts no test.
                        Logger.show(2131952073);
                        return;
                    }
                    // A message is shown first; the outcome arrives later as the AppEvent that
                    // ConnectionTester posts.
                    Logger.show(2131952274);
                    if ("SMB".equalsIgnoreCase(serverConfigDialog2.protocol)) {
                        // The test runs on its own thread because the SMB and HTTP calls in
                        // ConnectionTester block.
                        new Thread(new ConnectionTester(1, host, port, user, password)).start();
                        return;
                    } else {
                        new Thread(new ConnectionTester(0, host, port, user, password)).start();
                        return;
                    }
            }
        }
    }
