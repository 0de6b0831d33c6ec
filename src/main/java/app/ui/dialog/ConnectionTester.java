/*
 * Checks whether a file server is reachable with the given login and reports the outcome by
 * posting an AppEvent through App.post. Type 0 builds an HTTP URL from host, port and path, then
 * sends one request with optional Basic authentication. Any other type opens an SMB connection and
 * authenticates a session. Each outcome posts an event code: 10 or 11 for HTTP status, 8 for SMB
 * success, and 12 or 9 when an exception is thrown.
 */
package app.ui.dialog;

import android.text.TextUtils;

import com.fongmi.android.tv.App;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.session.Session;
import event.AppEvent;
import net.HttpClients;
import okhttp3.Credentials;
import okhttp3.Request;
import okhttp3.Response;

public final class ConnectionTester implements Runnable {
 
    /**
     * 0 selects the HTTP test; any other value selects SMB.
     */
    public final int type;
    public final String host;
    /**
     * The port as typed. For HTTP an empty value adds no port to the URL; for SMB it means 445.
     */
    public final String port;

    public final String user;

    public final String password;

        public ConnectionTester(int type, String host, String port, String user, String password) {
            this.type = type;
            this.host = host;
            this.port = port;
            this.user = user;
            this.password = password;
        }

        @Override
        public final void run() {
            String scheme;
            String address = this.host;
            String portText = this.port;
            String userName = this.user;
            try {
                switch (this.type) {
                    case 0:
                        if (address.startsWith("https://")) {
                            address = address.substring(8);
                            scheme = "https://";
                        } else if (address.startsWith("http://")) {
                            address = address.substring(7);
                            scheme = "http://";
                        } else {
                            scheme = "http://";
                        }
                        int indexOf = address.indexOf('/');
                        String hostName = indexOf != -1 ? address.substring(0, indexOf) : address;
                        String path = indexOf != -1 ? address.substring(indexOf) : "";
                        StringBuilder prefix = new StringBuilder().append(scheme);
                        StringBuilder builder = prefix.append(hostName);
                        // The scheme's default port is left out of the URL
                        if (!TextUtils.isEmpty(portText) && !("https://".equals(scheme) ? "443" : "80").equals(portText)) {
                            builder.append(":").append(portText);
                        }
                        builder.append(path);
                        if (!path.endsWith("/")) {
                            builder.append("/");
                        }
                        String url = builder.toString();
                        Request.Builder request = new Request.Builder().url(url);
                        if (!TextUtils.isEmpty(userName)) {
                            // A null password is sent as an empty one, so Basic credentials are
                            // still built when only a user name is given.
                            request.header("Authorization", Credentials.basic(userName, this.password != null ? this.password : ""));
                        }
                        // The client uses a 5000 ms timeout. Timeouts and connection errors go to
                        // the catch block, which posts event 12.
                        Response response = HttpClients.withTimeout(5000L).newCall(request.build()).execute();
                        int code = response.code();
                        // Only the status is needed, so the response is closed right after the
                        // code is read.
                        response.close();
                        // Any status from 200 to 499 posts event 10, so 401 or 404 still count as
                        // a server that answered; only 5xx and higher post 11.
                        if (code >= 200 && code < 500) {
                            App.post(new AppEvent(10));
                            return;
                        } else {
                            App.post(new AppEvent(11));
                            return;
                        }
                    default:
                        String server = address.replace("smb://", "");
                        // A non-numeric port throws NumberFormatException, which the outer catch
                        // turns into event 9.
                        int smbPort = TextUtils.isEmpty(portText) ? 445 : Integer.parseInt(portText);
                        SMBClient client = new SMBClient();
                        try {
                            Connection connection = client.connect(server, smbPort);
                            if (TextUtils.isEmpty(userName)) {
                                // An empty user name logs in as "guest".
                                userName = "guest";
                            }
                            // The domain is empty, and a null password becomes an empty char
                            // array.
                            Session session = connection.authenticate(new AuthenticationContext(userName, this.password == null ? new char[0] : this.password.toCharArray(), ""));
                            session.close();
                            connection.close();
                        } finally {
                            // A failed login closes the connection and the client too.
                            client.close();
                        }
                        // Reached only when connect and authenticate both returned without
                        // throwing.
                        App.post(new AppEvent(8));
                        return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                App.post(this.type == 0 ? new AppEvent(12) : new AppEvent(9));
            }
        }
    }
