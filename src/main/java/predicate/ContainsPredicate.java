package predicate;

import com.fongmi.android.tv.bean.Channel;

import java.util.Set;

import java.util.function.Predicate;

/**
 * Tests whether a channel's key is among the kept keys (kind 13).
 */
public final class ContainsPredicate implements Predicate<Channel> {

    public final Set keys;
    public final int kind;

    /**
     * The set is kept as given, so later changes to it change what the test matches.
     */
    public ContainsPredicate(Set keys, int kind) {
        this.keys = keys;
        this.kind = kind;
    }

    @Override
    public boolean test(Channel channel) {
        // Matching uses the set's own contains on channel.key(); kind plays no part.
        return keys.contains(channel.key());
    }
}
