package validate;

import org.jsoup.helper.Validate;

/**
 * Argument checks, jsoup's Validate.
 */
public final class Validation {

    public static void notNull(Object obj) {
        // On null this throws jsoup's exception, an IllegalArgumentException.
        Validate.notNull(obj);
    }
}
