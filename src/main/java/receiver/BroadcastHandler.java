package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import indicator.ToggleGroupHolder;

/**
 * A receiver that tells its holder a broadcast came; kind 3 is the registration's change hook.
 */
public final class BroadcastHandler extends BroadcastReceiver {
    public final ToggleGroupHolder holder;
    public final int kind;

    public BroadcastHandler(ToggleGroupHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only kind 3 acts; a receiver of any other kind ignores every broadcast.
        if (kind == 3) {
            // The intent is not read, so every broadcast makes the same call.
            holder.onStart();
        }
    }
}
