package Z4;

import java.util.Iterator;
import java.util.Set;

/**
 * The name and value entries of request headers.
 */
public final class HeaderMap {
    public final Set entries;

    public HeaderMap(Set entries) {
        this.entries = entries;
    }

    public Iterator entryIterator() {
        return entries.iterator();
    }
}
