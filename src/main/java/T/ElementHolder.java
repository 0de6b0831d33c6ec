package T;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Content committed by a keyboard: its URI, description and link.
 */
public interface ElementHolder {
    Uri getUri();

    ClipDescription getDescription();

    Uri getRedirectedUri();

    Object getEmptyValue();

    void onReset();
}
