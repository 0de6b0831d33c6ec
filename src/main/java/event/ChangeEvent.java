package event;

import android.content.Intent;

import com.fongmi.android.tv.App;

/**
 * Tells the history and keep screens that their kept lists changed, as a broadcast within the app.
 */
public final class ChangeEvent {

    public static final String ACTION = "com.fongmi.android.tv.CHANGE";

    public static void history() {
        send("history");
    }

    public static void keep() {
        send("keep");
    }

    private static void send(String type) {
        // setPackage restricts delivery to this app. The "type" extra is "history" or "keep".
        App.instance.sendBroadcast(new Intent(ACTION).setPackage(App.instance.getPackageName()).putExtra("type", type));
    }
}
