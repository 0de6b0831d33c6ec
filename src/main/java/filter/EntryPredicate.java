package filter;

import java.util.Map;
import java.util.function.Predicate;

/**
 * Keeps map entries whose value is a non-empty string.
 */
public final class EntryPredicate implements Predicate<Map.Entry<String, Object>> {
    public final int kind;

    public EntryPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Map.Entry<String, Object> entry) {
        // Non-string values, null included, fail. kind is stored but does not change the test.
        return entry.getValue() instanceof String && !((String) entry.getValue()).isEmpty();
    }
}
