package o0;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Util;

/**
 * A subtitle cue, media3's Cue, with its bitmap apart from its other fields.
 */
public final class SerializableCue {
    /** Key of the PNG bytes of the bitmap in a cue bundle, as media3's Cue reads it. */
    public static final String FIELD_BITMAP_BYTES = Util.intToStringMaxRadix(18);
    public final Cue cue;
    public final Bitmap bitmap;

    public SerializableCue(Cue cue) {
        this.cue = cue;
        // Null for a text cue, which has no bitmap.
        this.bitmap = cue.bitmap;
    }

    /** The cue's fields without the bitmap. */
    public Bundle bundleWithoutBitmap() {
        Bundle bundle = cue.toSerializableBundle();
        // A cue without a bitmap has no such key, and the removal then changes nothing.
        bundle.remove(FIELD_BITMAP_BYTES);
        return bundle;
    }
}
