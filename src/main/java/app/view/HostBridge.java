package app.view;

import android.app.Activity;
import android.content.Intent;

/**
 * Links a page to the activity that hosts it.
 */
public final class HostBridge {

    /**
     * owner's onActivityResult tells a pick apart from other results by this request code.
     */
    public static final int REQUEST_PICK = 1001;

    public final Activity owner;

    public HostBridge(Activity owner) {
        this.owner = owner;
    }

    /** Opens the system file picker for these MIME types; the pick comes back to owner's onActivityResult. */
    public void pickFile(String[] types) {
        // types must hold at least one entry. The first sets the intent type, and the whole array
        // sets the allowed types.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType(types[0]).putExtra(Intent.EXTRA_MIME_TYPES, types);
        owner.startActivityForResult(intent, REQUEST_PICK);
    }
}
