package P1;

import a0.EmojiCallback;
import a0.EmojiInfo;

/**
 * Marks the emoji that spans the whole excluded text (flag 4) so it is not replaced.
 */
public final class ExclusionCallback implements EmojiCallback {
    public final String exclusion;

    public ExclusionCallback(String exclusion) {
        this.exclusion = exclusion;
    }

    @Override
    public boolean handleEmoji(CharSequence text, int start, int end, EmojiInfo metadata) {
        // Matches by position only, not by text: any emoji spanning exactly 0 to
        // exclusion.length() is flagged. With a two-char exclusion, any two-char emoji at 0 is
        // flagged.
        if (start == 0 && end == exclusion.length()) {
            metadata.flags |= 4;
            return false;
        }
        return true;
    }

    @Override
    public Object getResult() {
        return this;
    }
}
