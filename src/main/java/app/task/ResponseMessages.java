package app.task;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The local control server's reply to a request, as JSON {"ok":..,"message":..}; the remote-control
 * issue's server handler answers with it.
 */
public final class ResponseMessages {

    public static JSONObject create(String message, boolean ok) {
        try {
            return new JSONObject().put("ok", ok).put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
