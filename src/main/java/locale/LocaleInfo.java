package locale;

/**
 * A content language and country, as two-letter codes.
 */
public final class LocaleInfo {
    public final String language;
    public final String country;

    /**
     * Both codes are stored as given, with no check of case or length.
     */
    public LocaleInfo(String language, String country) {
        this.language = language;
        this.country = country;
    }
}
