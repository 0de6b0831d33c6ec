package util;

import java.util.regex.Pattern;

/**
 * Patterns for scraped text.
 */
public final class TextPatterns {
    /** The text inside the first pair of brackets, e.g. "Song (Live)" gives "Live". */
    public static final Pattern PATTERN = Pattern.compile("\\(([^)]*)\\)");
}
